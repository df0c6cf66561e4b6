/*
 * Immutable content for an empty-list view: a logo, a subtitle and a title, each an int resource
 * id. equals compares the three ids. hashCode and toString also fold in a constant false labelled
 * isVisible, which no field holds.
 */
package app.node;

import app.common.DataClassHelpers;
import app.hash.HashCombiner;
import com.elrano.mobilecho.R;

public final class EmptyViewData {
    public final int logoResource;
    public final int subtitleText;
    public final int titleText;

    /**
     * The two-argument form uses default_server_error as the subtitle. The three-argument order is
     * logo, subtitle, title, so the title moves to the last position.
     */
    public EmptyViewData(int logoResource, int titleText) {
        this(logoResource, R.string.default_server_error, titleText);
    }

    public EmptyViewData(int logoResource, int subtitleText, int titleText) {
        this.logoResource = logoResource;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EmptyViewData) {
                EmptyViewData emptyViewData = (EmptyViewData) obj;
                emptyViewData.getClass();
                if (this.logoResource == emptyViewData.logoResource && this.subtitleText == emptyViewData.subtitleText && this.titleText == emptyViewData.titleText) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant false adds the same amount to every hash, so equal objects still hash
        // equally.
        return Integer.hashCode(this.titleText) + HashCombiner.combine(this.subtitleText, HashCombiner.combine(this.logoResource, Boolean.hashCode(false) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EmptyViewData(isVisible=");
        sb.append(false);
        sb.append(", logoResource=");
        sb.append(this.logoResource);
        sb.append(", subtitleText=");
        sb.append(this.subtitleText);
        sb.append(", titleText=");
        return DataClassHelpers.endToString(sb, this.titleText, ')');
    }
}
