package com.fongmi.android.tv.bean;

/**
 * A category of a site's home list (type_id, type_name); a folder listing is one too.
 */
public class Category {

    private final String typeId;
    private final String typeName;

    /**
     * Both values are kept as given, null included. Nothing here checks them.
     */
    public Category(String typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
