package com.bradalor.birth.model.wish;

/**
 * Gson model for one like left on the user's wishes. It declares no members beyond those of
 * BaseObject.
 */
public class LikeObject extends BaseObject {
}
