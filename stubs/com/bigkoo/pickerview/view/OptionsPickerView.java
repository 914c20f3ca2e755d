// Stand-in for Android-PickerView's OptionsPickerView: up to three columns of choices (the second
// one linked to the first with setPicker(list, lists)); labels are the items' toString().
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final int[] selected;
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<List<T>> linked;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int layoutRes,
                             CustomListener customListener, int[] selectOptions) {
        super(context, title, layoutRes, customListener);
        this.listener = listener;
        this.selected = selectOptions;
        for (int i = 0; i < 3; i++) {
            columns[i] = addColumn();
            columns[i].setVisibility(View.GONE);
        }
        columns[0].setOnValueChangedListener((p, oldValue, newValue) -> {
            if (linked != null) fill(columns[1], newValue < linked.size() ? linked.get(newValue) : null, 0);
        });
    }

    /** List<?> rather than the library's List<T>: Kotlin 2 rejects a List<String> on an OptionsPickerView<*>. */
    public void setPicker(List<?> options1Items) {
        linked = null;
        fill(columns[0], options1Items, selected[0]);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        linked = options2Items;
        fill(columns[0], options1Items, selected[0]);
        if (options2Items != null) {
            int first = columns[0].getValue();
            fill(columns[1], first < options2Items.size() ? options2Items.get(first) : null, selected[1]);
        }
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = null;
        fill(columns[0], options1Items, selected[0]);
        fill(columns[1], options2Items, selected[1]);
        fill(columns[2], options3Items, selected[2]);
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(valueOf(columns[0]), valueOf(columns[1]), valueOf(columns[2]), rootView);
        }
    }

    private static int valueOf(NumberPicker column) {
        return column.getVisibility() == View.VISIBLE ? column.getValue() : 0;
    }

    /** An empty list keeps the column's place but shows nothing (index 0). */
    private static void fill(NumberPicker column, List<?> items, int index) {
        column.setDisplayedValues(null);
        column.setMinValue(0);
        if (items == null || items.isEmpty()) {
            column.setMaxValue(0);
            column.setVisibility(View.INVISIBLE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        column.setMaxValue(labels.length - 1);
        column.setDisplayedValues(labels);
        column.setValue(Math.max(0, Math.min(index, labels.length - 1)));
        column.setVisibility(View.VISIBLE);
    }
}
