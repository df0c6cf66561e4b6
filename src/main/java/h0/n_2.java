package h0;

import android.content.Context;

import N.j_2;

/**
 * The emoji font loader of a font-request configuration (EmojiCompat's FontRequestMetadataLoader)
 * under the obfuscated name the code uses: a its context, c its font-provider helper, d the lock
 * of h, the callback the loaded font goes to; c() fetches the font, b() releases the loader.
 */
public abstract class n_2 {
    public final Context a;
    public final f1.q c;
    public final Object d = new Object();
    public androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback h;

    protected n_2(Context context, f1.q helper) {
        this.a = context;
        this.c = helper;
    }

    public abstract j_2 c();

    public abstract void b();
}
