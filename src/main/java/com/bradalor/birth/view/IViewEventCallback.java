package com.bradalor.birth.view;

/**
 * Told by FlipLayout which face a flip has brought to the front.
 */
public interface IViewEventCallback {

    void onBackViewOpened();

    void onFrontViewOpened();
}
