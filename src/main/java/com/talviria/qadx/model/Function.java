/*
 * Groups a name, a drawable resource id and an Intent into one entry with public mutable fields.
 */
package com.talviria.qadx.model;

import android.content.Intent;

public class Function {

    public String name;
    public int drawableId;
    public Intent intent;

    public Function(String name, int drawableId, Intent intent) {
        this.name = name;
        this.drawableId = drawableId;
        this.intent = intent;
    }

}
