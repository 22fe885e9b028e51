package com.bradalor.birth.model;

/**
 * Base of the uploadable media models: a local id, the id the server gave it, and the kind of
 * object the ids belong to ("Photo", "Video").
 */
public abstract class Id {

    public abstract Long getId();

    public abstract void setId(Long id);

    public abstract Long getRemoteId();

    public abstract void setRemoteId(Long remoteId);

    public abstract String getIdType();
}
