/*
 * Couples a PhotoItem with two integer positions, headerIndex and itemIndex.
 */
package com.bradalor.birth.model;

public class PortraitModel {
    public int headerIndex;
    public int itemIndex;
    public PhotoItem photo;
}
