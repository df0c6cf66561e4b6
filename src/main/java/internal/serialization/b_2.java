package internal.serialization;

import java.util.Set;

/** kotlinx.serialization's CachedNames under the obfuscated name the code uses: h gives a descriptor's element names. */
public interface b_2 {
    Set h();
}
