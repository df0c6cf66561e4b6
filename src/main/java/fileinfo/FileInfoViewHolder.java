package fileinfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.t0_2;

/**
 * Both fields are filled by FileInfoAdapter.onCreateViewHolder, not by this constructor.
 */
public final class FileInfoViewHolder extends t0_2 {
    public TextView titleView;
    public TextView contentView;

    public FileInfoViewHolder(View view) {
        super(view);
    }
}
