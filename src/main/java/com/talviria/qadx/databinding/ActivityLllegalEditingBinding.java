/*
 * Binds the activity_lllegal_editing layout, keeping its RelativeLayout root together with three
 * EditText fields and six TextViews so callers can read and fill them directly. The inflate
 * overloads create the view tree and pass its root to bind. bind locates every child by ID and
 * fails fast if any is absent. Only then does it call the private constructor, so a returned
 * binding always has all nine views set.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talviria.qadx.R;

public final class ActivityLllegalEditingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText accountability;

    @NonNull
    public final EditText disciplinaryAction;

    @NonNull
    public final EditText illegal;

    @NonNull
    public final TextView position;

    @NonNull
    public final TextView positionA;

    @NonNull
    public final TextView positionB;

    @NonNull
    public final TextView positionE;

    @NonNull
    public final TextView save;

    @NonNull
    public final TextView time;

    private ActivityLllegalEditingBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText accountability, @NonNull EditText disciplinaryAction,
            @NonNull EditText illegal, @NonNull TextView position, @NonNull TextView positionA,
            @NonNull TextView positionB, @NonNull TextView positionE, @NonNull TextView save,
            @NonNull TextView time) {
        this.rootView = rootView;
        this.accountability = accountability;
        this.disciplinaryAction = disciplinaryAction;
        this.illegal = illegal;
        this.position = position;
        this.positionA = positionA;
        this.positionB = positionB;
        this.positionE = positionE;
        this.save = save;
        this.time = time;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLllegalEditingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the inflater gives the root no layout params and leaves it
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLllegalEditingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the RelativeLayout root instead of parent,
        // while parent still supplies matching layout params. With attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.activity_lllegal_editing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLllegalEditingBinding bind(@NonNull View rootView) {
        int id;
        // Views are looked up in a fixed order, and id is updated just before each lookup, so the
        // first null breaks out of the block with id still holding that view's ID. For example, if
        // position_a is absent, the error names position_a, and position_b, position_e, save and
        // time are never searched.
        missingId: {
            id = R.id.accountability;
            EditText accountability = rootView.findViewById(id);
            if (accountability == null) {
                break missingId;
            }

            id = R.id.disciplinary_action;
            EditText disciplinaryAction = rootView.findViewById(id);
            if (disciplinaryAction == null) {
                break missingId;
            }

            id = R.id.illegal;
            EditText illegal = rootView.findViewById(id);
            if (illegal == null) {
                break missingId;
            }

            id = R.id.position;
            TextView position = rootView.findViewById(id);
            if (position == null) {
                break missingId;
            }

            id = R.id.position_a;
            TextView positionA = rootView.findViewById(id);
            if (positionA == null) {
                break missingId;
            }

            id = R.id.position_b;
            TextView positionB = rootView.findViewById(id);
            if (positionB == null) {
                break missingId;
            }

            id = R.id.position_e;
            TextView positionE = rootView.findViewById(id);
            if (positionE == null) {
                break missingId;
            }

            id = R.id.save;
            TextView save = rootView.findViewById(id);
            if (save == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new ActivityLllegalEditingBinding((RelativeLayout) rootView, accountability,
                    disciplinaryAction, illegal, position, positionA, positionB, positionE, save,
                    time);
        }
        // The numeric ID is turned into its resource name so the NullPointerException message says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
