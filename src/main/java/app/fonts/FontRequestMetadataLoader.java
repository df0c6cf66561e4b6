package app.fonts;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

/**
 * The emoji font loader of a font-request configuration (EmojiCompat's FontRequestMetadataLoader,
 * private there): context, its font-provider helper, lock guarding callback, the callback the
 * loaded font goes to; retrieveFontInfo() fetches the font, cleanUp() releases the loader.
 */
public abstract class FontRequestMetadataLoader {
    public final Context context;
    public final FontRequestEmojiCompatConfig.FontProviderHelper fontProviderHelper;
    public final Object lock = new Object();
    public EmojiCompat.MetadataRepoLoaderCallback callback;

    protected FontRequestMetadataLoader(Context context, FontRequestEmojiCompatConfig.FontProviderHelper helper) {
        this.context = context;
        this.fontProviderHelper = helper;
    }

    public abstract FontsContractCompat.FontInfo retrieveFontInfo();

    public abstract void cleanUp();
}
