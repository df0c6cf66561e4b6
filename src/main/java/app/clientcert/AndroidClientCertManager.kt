package app.clientcert

import android.content.Context
import android.content.SharedPreferences
import android.security.KeyChain
import javax.net.ssl.KeyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The TLS client certificate from the Android system key chain: the alias the user chose is kept
 * in the preferences, and the key manager serves that alias's chain and key.
 */
class AndroidClientCertManager(private val context: Context, private val prefs: SharedPreferences) : KeyManagerProvider {
    private var pending = true

    private fun alias(): String? = prefs.getString(KEY_ALIAS, null)

    /** Keeps the chosen alias (null forgets it). */
    suspend fun selectAlias(alias: String?): Any? = withContext(Dispatchers.IO) {
        prefs.edit().putString(KEY_ALIAS, alias).commit()
        pending = true
        Unit
    }

    /** Whether an alias is chosen and the key chain still holds its certificate. */
    suspend fun hasCertificate(): Boolean = withContext(Dispatchers.IO) {
        val alias = alias()
        alias != null && KeyChain.getCertificateChain(context, alias) != null
    }

    /** The subject of the chosen alias's certificate, or null when none is chosen or the key chain lost it. */
    suspend fun certificateName(): String? = withContext(Dispatchers.IO) {
        val alias = alias()
        val chain = if (alias == null) null else KeyChain.getCertificateChain(context, alias)
        if (chain == null || chain.isEmpty()) null else chain[0].subjectX500Principal.name
    }

    /** Whether the identity names the chosen alias and its certificate's subject. */
    suspend fun isIdentityMatching(identity: ClientCertIdentity?): Boolean = withContext(Dispatchers.IO) {
        val alias = alias()
        if (identity == null || alias == null || identity.alias != alias) {
            false
        } else {
            val chain = KeyChain.getCertificateChain(context, alias)
            chain != null && chain.isNotEmpty() && chain[0].subjectX500Principal.name == identity.rawIdentity
        }
    }

    override fun getKeyManager(): KeyManager {
        val alias = alias() ?: throw IllegalStateException("No client certificate alias chosen")
        val manager = KeyChainKeyManager(context, alias)
        pending = false
        return manager
    }

    override fun isPending(): Boolean = pending

    companion object {
        const val KEY_ALIAS = "KEY_CLIENT_CERT_ALIAS"
    }
}
