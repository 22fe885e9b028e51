/*
 * Receives notice from SwipeBackLayout when its content is swiped away.
 */
package com.bradalor.birth.view

interface SlideCallback {

    fun onSwipeFinished()

}
