package com.oa.eastfirst.entity;

import java.io.Serializable;

/**
 * Holds one app entry's icon, description, numeric id, name, package name, URL, font and parameter
 * as plain properties with no checks. With no declared serialVersionUID, Java derives one from the
 * class structure, so adding, removing or retyping a field makes previously serialized instances
 * fail to read back with InvalidClassException.
 */
public  class GameApp implements Serializable {
    private String Icon;
    private String Des;
    private int Id;
    private String Name;
    private String PackageName;
    private String Url;
    private String Font;
    private String Parameter;

    public String getDes() {
        return Des;
    }

    public String getFont() {
        return Font;
    }

    public String getIcon() {
        return Icon;
    }

    /**
     * Id is an int, so an unset id reads as 0 rather than null.
     */
    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getParameter() {
        return Parameter;
    }

    public String getUrl() {
        return Url;
    }

    public void setDes(String des) {
        Des = des;
    }

    public void setFont(String font) {
        Font = font;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public void setParameter(String parameter) {
        Parameter = parameter;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
