package com.talteno.confusingkana.model;

/**
 * One entry of the home menu; its position in the list, not the id, decides which screen opens.
 */
public class Menu {

    private int id;
    private String menuName;

    /**
     * The id is stored as given, and nothing here ties it to a row position.
     */
    public Menu(int id, String menuName) {
        this.id = id;
        this.menuName = menuName;
    }

    public String getMenuName() {
        return menuName;
    }
}
