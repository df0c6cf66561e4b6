/*
 * ArrayAdapter that fills each row of the host popup's list with the value string of a StringPair
 * from items. The row layout comes from resourceId, inflated with the host's context.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privenex.branovex.ResourceIds;

import java.util.ArrayList;

public final class FunctionItemAdapter extends ArrayAdapter {

    public final FunctionPopup host;
    public final ArrayList items;
    public final int resourceId;

    public FunctionItemAdapter(
            FunctionPopup host,
            FragmentActivity activity,
            int resourceId,
            ArrayList items
    ) {
        super(activity, resourceId, items);
        this.host = host;
        this.items = items;
        this.resourceId = resourceId;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is reset. A new row is inflated only when
        // there is none to reuse.
        if (convertView == null) {
            convertView = View.inflate(this.host.context, resourceId, null);
        }


        // Every entry in items must be a StringPair, or this cast throws ClassCastException. The
        // row layout must contain a TextView with the functionFormat id.
        String value = ((StringPair) this.items.get(position)).value;
        ((TextView) convertView.findViewById(ResourceIds.id.functionFormat)).setText(value);
        return convertView;
    }
}
