package y0;

/**
 * The diagnostics callback of AndroidX's profile installer (ProfileInstaller.DiagnosticsCallback)
 * under the obfuscated name the code uses: c() a result code with its error, f() a diagnostic.
 */
public interface c_2 {
    void c(int code, Exception error);

    void f();
}
