/*
 * The constructor picks the behaviour. The (resource, context, list) form sets mode 0, which
 * recolours item views that are TextViews. The (context, resource, textViewResourceId, array) form
 * sets mode 1, which reports each position as its item id and declares the ids stable. Every other
 * case falls back to plain ArrayAdapter behaviour.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import com.elrano.mobilecho.R;

import java.util.List;

/**
 * ArrayAdapter with two modes: mode 0 colours TextView items, mode 1 uses the position as a stable id.
 */
public final class ModeArrayAdapter extends ArrayAdapter {
    
    /**
     * Set only by the constructors, to 0 or 1, and never changed afterwards.
     */
    public final int mode;

    public ModeArrayAdapter(int resource, Context context, List objects) {
        super(context, resource, objects);
        this.mode = 0;
    }

    public ModeArrayAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
        this.mode = 1;
    }

    @Override
    public long getItemId(int position) {
        switch (this.mode) {
            case 1:
                // The position is the id, so the item at index 2 reports id 2 whatever it
                // contains.
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0:
                // Colour TextView items with a fixed colour resource
                View v = super.getView(position, convertView, viewGroup);
                // Views that are not TextViews are returned unchanged.
                if (v instanceof TextView) {
                    ((TextView) v).setTextColor(v.getContext().getColor(R.color.settings_choice_text));
                }
                return v;
            default:
                return super.getView(position, convertView, viewGroup);
        }
    }

    @Override
    public boolean hasStableIds() {
        switch (this.mode) {
            case 1:
                return true;
            default:
                return super.hasStableIds();
        }
    }
}
