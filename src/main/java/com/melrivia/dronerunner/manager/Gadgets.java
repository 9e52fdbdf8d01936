/*
 * Tracks which gadget is active and a level per gadget, packed into a digit string for saving.
 * Gadget ids run from 1 to 4, and the level array is indexed by id minus one. Each change saves
 * all progress through DataManager, so DataManager must already be initialized and loaded.
 */
package com.melrivia.dronerunner.manager;

public class Gadgets {
    public static final int BOUNTY = 4;
    public static final int DOUBLEJUMP = 3;
    public static final int MAGNET = 1;
    public static final int SHIELD = 2;
    public int[] gadgetLevel;
    public int activeGadget;

    public Gadgets() {
    }

    // Saved form: first digit is the active gadget, followed by one digit per gadget level
    public Gadgets(String savedString) {
        // The array always holds four levels, even when there is no saved string; only this
        // constructor allocates it, which toString and buyGadget rely on.
        this.gadgetLevel = new int[4];
        if (savedString == null || savedString.length() <= 0) {
            return;
        }
        this.activeGadget = Integer.parseInt(savedString.substring(0, 1));
        int i = 0;
        // Example: "20100" gives active gadget 2 and levels [0,1,0,0]; each level must be a single
        // digit, and more than four of them overflow the array.
        for (Character c : savedString.substring(1).toCharArray()) {
            this.gadgetLevel[i++] = Integer.parseInt(c.toString());
        }
    }

    public void setActiveGadget(int g) {
        this.activeGadget = g;
        DataManager.saveData();
    }

    /**
     * Buying sets the level to 1 whatever it was before and makes that gadget the active one.
     */
    public void buyGadget(int g) {
        this.gadgetLevel[g - 1] = 1;
        setActiveGadget(g);
        DataManager.saveData();
    }

    public String toString() {
        StringBuilder out = new StringBuilder();
        out.append(this.activeGadget);
        for (int i : this.gadgetLevel) {
            out.append(i);
        }
        return out.toString();
    }
}
