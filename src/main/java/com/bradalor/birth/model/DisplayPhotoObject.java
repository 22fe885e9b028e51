package com.bradalor.birth.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The childs list starts empty rather than null, so callers can add to it right away.
 */
public class DisplayPhotoObject {
	public int parentID;
	public List<PhotoItem> childs = new ArrayList<PhotoItem>();
}
