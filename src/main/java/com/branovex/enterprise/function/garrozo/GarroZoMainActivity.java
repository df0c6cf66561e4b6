/*
 * Shows a category screen for functions: a toolbar, five image buttons and a RecyclerView whose
 * row labels come from the sheet_function_list string array. onCreate looks up every view into
 * fields, and the later callbacks reuse those fields, null-checking each one.
 * onConfigurationChanged repaints the views when the night-mode bits change, and onLocaleChanged
 * reloads the labels and title. A quick button ends the screen with a result bundle, while a
 * chosen row index travels as the "type" extra to GarroZoSubActivity through resultLauncher, so
 * the sub screen's result comes back to the callback registered with it.
 */
package com.branovex.enterprise.function.garrozo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import result.StartActivityForLaunchResult;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.L;

import com.privenex.office.evengine.commands.sheet.TypedCallbackAdapter;
import com.privenex.branovex.R;
import com.privenex.porting.B2BConfig;
import com.privenex.ribbon.control.dropdown.DropdownClickListener;
import com.privenex.util.Utils;

import androidx.activity.result.ActivityResultLauncher;

import garrozo.MainListListener;
import garrozo.MainListAdapter;

import app.graphics.DrawableUtils;

import unnamed.CloseReceiverActivity;

/**
 * Screen listing the function categories. The five quick buttons return an index straight to the
 * caller. A list row instead opens GarroZoSubActivity for that category.
 */
public final class GarroZoMainActivity extends CloseReceiverActivity implements View.OnClickListener, MainListListener {

    /**
     * Holds only the night-mode bits of the last applied configuration and starts at 0, so the
     * first change that reports a defined night mode repaints, provided the dark-mode flag is on;
     * for example, after UI_MODE_NIGHT_YES is stored, a later rotation with the same bits skips
     * the repaint.
     */
    public int uiMode;
    public LinearLayout linearLayout;
    public Toolbar toolbar;
    public View toolbarDivider;
    public View functionDivider;
    public ImageButton sumButton;
    public ImageButton avgButton;
    public ImageButton countButton;
    public ImageButton maxButton;
    public ImageButton minButton;
    public MainListAdapter adapter;

    public final DropdownClickListener navigationClickListener = new DropdownClickListener(12, this);

    /**
     * Registered in a field initializer, so registration happens while the activity is
     * constructed, as the Activity Result API requires before the activity is started; launches
     * from onFunctionSelected deliver their results to the callback given here.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new StartActivityForLaunchResult(), new TypedCallbackAdapter(9, this));

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 다크모드 대응
        if (uiMode != (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) &&
                B2BConfig.USE_DarkMode()
        ) {
            // Updated only when the dark-mode flag is on; with it off nothing is repainted and the
            // field keeps its old value.
            uiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;

            Utils.changeStatusBar(this, true, R.color.sheet_statusbar_color);

            // 색상 불러오기
            Context context = getApplicationContext();
            // Colors and icons are read again from resources so that values defined for the new
            // night mode, if any, replace those applied when the layout was inflated.
            if(context != null) {
                if (toolbar != null) {
                    toolbar.setTitleTextColor(context.getColor(R.color.actionbar_title_edit_color));
                }
                if (linearLayout != null) {
                    linearLayout.setBackgroundColor(context.getColor(R.color.sdk_activity_bg));
                }
                if (toolbar != null) {
                    toolbar.setBackgroundColor(context.getColor(R.color.office_theme_sheet_color_primary));
                }
                if (toolbarDivider != null) {
                    toolbarDivider.setBackgroundColor(context.getColor(R.color.actionbar_divider));
                }
                if (functionDivider != null) {
                    functionDivider.setBackgroundColor(context.getColor(R.color.sheet_function_divider));
                }

                if (sumButton != null) {
                    sumButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_rb_btn_fxsum, context));
                }
                if (avgButton != null) {
                    avgButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_rb_btn_fxavg, context));
                }
                if (countButton != null) {
                    countButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_rb_btn_fxcount, context));
                }
                if (maxButton != null) {
                    maxButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_rb_btn_fxmax, context));
                }
                if (minButton != null) {
                    minButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_rb_btn_fxmin, context));
                }
                if (sumButton != null) {
                    sumButton.setBackgroundResource(R.drawable.sheet_list_selector_bg);
                }
                if (avgButton != null) {
                    avgButton.setBackgroundResource(R.drawable.sheet_list_selector_bg);
                }
                if (countButton != null) {
                    countButton.setBackgroundResource(R.drawable.sheet_list_selector_bg);
                }
                if (maxButton != null) {
                    maxButton.setBackgroundResource(R.drawable.sheet_list_selector_bg);
                }
                if (minButton != null) {
                    minButton.setBackgroundResource(R.drawable.sheet_list_selector_bg);
                }
            }

            // Rebinds every row so list items drawn under the old mode are redrawn with the newly
            // resolved resources.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sheet_function_main_activity);

        linearLayout = findViewById(R.id.sheet_function_linear_layout);
        toolbar = findViewById(R.id.dialog_fragment_toolbar);
        toolbarDivider = findViewById(R.id.dialog_fragment_toolbar_divider);
        functionDivider = findViewById(R.id.sheet_function_divider);

        sumButton = findViewById(R.id.sheet_function_button_sum);
        avgButton = findViewById(R.id.sheet_function_button_avg);
        countButton = findViewById(R.id.sheet_function_button_count);
        maxButton = findViewById(R.id.sheet_function_button_max);
        minButton = findViewById(R.id.sheet_function_button_min);

        // All five buttons share this activity as listener, so onClick tells them apart only by
        // their view tags.
        if(sumButton != null) {
            sumButton.setOnClickListener(this);
        }
        if(avgButton != null) {
            avgButton.setOnClickListener(this);
        }
        if(countButton != null) {
            countButton.setOnClickListener(this);
        }
        if(maxButton != null) {
            maxButton.setOnClickListener(this);
        }
        if(minButton != null) {
            minButton.setOnClickListener(this);
        }

        if(toolbar != null) {
            toolbar.setTitle(R.string.dm_function);
        }

        if(toolbar != null) {
            toolbar.setNavigationOnClickListener(navigationClickListener);
        }

        // The done item, when the toolbar menu has one, is hidden; this screen returns its result
        // straight from a button click or through the sub screen.
        MenuItem menuItem = null;
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            if (menu != null) {
                menuItem = menu.findItem(R.id.menu_done);
            }
        }
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
        View fnView = findViewById(R.id.sheet_function_recycler_view);
        RecyclerView fnRecyclerView = (RecyclerView) fnView;
        Context context = getApplicationContext();
        // GarroZoSubActivity titles itself from this same array using the index passed to
        // onFunctionSelected, so that index must be a position in this array.
        String[] strArray = getApplicationContext().getResources().getStringArray(R.array.sheet_function_list);
        adapter = new MainListAdapter(context, strArray, this);
        fnRecyclerView.setAdapter(adapter);

        // 상태바 색상 설정 함수 호출
        setStatusBarForEdge(L.getColorFromAttr(R.attr.colorPrimaryDark, this));
    }

    @Override
    public final void onLocaleChanged(int locale) {
        super.onLocaleChanged(locale);

        if (adapter != null) {
            // Labels are re-read through the adapter's own context and assigned straight to its
            // array field, then every row is rebound to show them.
            String[] strArray = adapter.context.getResources().getStringArray(R.array.sheet_function_list);
            adapter.functionNames = strArray;
            adapter.notifyDataSetChanged();
        }

        if (toolbar != null) {
            toolbar.setTitle(R.string.dm_function);
        }
    }

    @Override
    public void onClick(View v) {
        // Each button's tag must hold an integer string; a tag of "3" gives a result with
        // is_list_item false and item_index 3.
        String tag = v.getTag().toString();
        int index = Integer.parseInt(tag);
        boolean isListItem = false;

        Bundle args = new Bundle();
        args.putBoolean("is_list_item", isListItem); // boolean
        args.putInt("item_index", index); // integer

        Intent data = new Intent();
        data.putExtras(args);

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final void onFunctionSelected(int index) {

        Context context = this.getApplicationContext();
        Intent intent = new Intent(context, GarroZoSubActivity.class);
        // Read by GarroZoSubActivity.onCreate to pick its title and function list, where 1 selects
        // the recently used functions.
        intent.putExtra("type", index);

        // Started through the launcher rather than startActivity so the sub screen's result
        // reaches the callback registered with resultLauncher.
        resultLauncher.launch(intent);
    }
}
