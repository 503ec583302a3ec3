package com.chat.find.entity;

/**
 * The find tab's configuration: shown or not (status 1 shows it), and its title.
 */
public class WkFindConfig {
    public int status;
    public String title;
}
