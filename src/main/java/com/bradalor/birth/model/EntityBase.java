package com.bradalor.birth.model;

import org.xutils.db.annotation.Column;

/**
 * Base of the rows xUtils keeps: the primary key column "id", given by the database on save.
 */
public abstract class EntityBase {

    @Column(name = "id", isId = true)
    public long id;
}
