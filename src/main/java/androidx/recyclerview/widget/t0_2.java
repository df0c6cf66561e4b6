package androidx.recyclerview.widget;

import android.view.View;

/** RecyclerView.ViewHolder under the obfuscated name the code uses. */
public abstract class t0_2 extends RecyclerView.ViewHolder {
    public t0_2(View itemView) {
        super(itemView);
    }
}
