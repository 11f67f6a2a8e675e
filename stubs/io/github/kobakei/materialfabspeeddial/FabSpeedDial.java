// Small replacement for the FabSpeedDial library (not served here): a button, labelled with the
// view's content description, that opens the items of the menu resource given in app:fab_menu
// as small buttons with their titles; a tap on one closes them and reports the item's id.
package io.github.kobakei.materialfabspeeddial;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class FabSpeedDial extends LinearLayout {
    private final List<OnMenuItemClickListener> listeners = new ArrayList<>();
    private final LinearLayout items;
    private final Menu menu;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int attr = getResources().getIdentifier("fab_menu", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        PopupMenu popup = new PopupMenu(context, this);
        popup.inflate(a.getResourceId(0, 0));
        a.recycle();
        menu = popup.getMenu();

        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        addView(items);
        ExtendedFloatingActionButton main = new ExtendedFloatingActionButton(context);
        // The main button shows the content description as text, whereas the real dial shows an
        // icon set by its own attributes.
        main.setText(getContentDescription());
        main.setOnClickListener(v -> toggle());
        addView(main);
    }

    private void toggle() {
        if (items.getChildCount() > 0) {
            items.removeAllViews();
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            LinearLayout row = new LinearLayout(getContext());
            TextView label = new TextView(getContext());
            label.setText(item.getTitle());
            label.setBackgroundColor(Color.WHITE);
            label.setTextColor(Color.BLACK);
            // No menu item icon is set on the mini buttons here, whereas the real dial shows each
            // item's icon.
            FloatingActionButton miniFab = new FloatingActionButton(getContext());
            miniFab.setSize(FloatingActionButton.SIZE_MINI);
            miniFab.setId(item.getItemId());
            miniFab.setOnClickListener(v -> {
                items.removeAllViews();
                for (OnMenuItemClickListener listener : listeners) {
                    listener.onMenuItemClick(miniFab, label, item.getItemId());
                }
            });
            row.addView(label);
            row.addView(miniFab);
            items.addView(row);
        }
    }

    public void addOnMenuItemClickListener(OnMenuItemClickListener listener) {
        listeners.add(listener);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(FloatingActionButton miniFab, @Nullable TextView label, int itemId);
    }
}
