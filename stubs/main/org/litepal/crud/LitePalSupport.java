// Stand-in for LitePal's LitePalSupport: base of model classes stored one row per object in the
// table named after the class, with a column per field (lower-case field name) and an "id" key.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Row id once saved or loaded, else 0; set by LitePal. */
    long baseObjId;

    /** Inserts the object, or updates its row when it was saved or loaded before. */
    public boolean save() {
        return LitePal.save(this);
    }
}
