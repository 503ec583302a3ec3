package com.chat.base.endpoint.entity;

/**
 * A row of the "me" tab. Each module registers its rows with
 * EndpointManager.setMethod(id, CATEGORY, sort, handler): the handler is given the tab's Context and
 * answers its row.
 */
public class PersonalInfoMenu {
    public static final String CATEGORY = "personal_center";

    public String text;
    public int imgResourceID;
    public boolean isNewVersionIv;
    public final IPersonalInfoMenuClick iPersonalInfoMenuClick;

    public PersonalInfoMenu(int imgResourceID, String text, IPersonalInfoMenuClick iPersonalInfoMenuClick) {
        this.imgResourceID = imgResourceID;
        this.text = text;
        this.iPersonalInfoMenuClick = iPersonalInfoMenuClick;
    }

    public interface IPersonalInfoMenuClick {
        void onClick();
    }
}
