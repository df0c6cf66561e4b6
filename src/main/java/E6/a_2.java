package E6;

/** Hilt's GeneratedComponent under the name AppComponent2 implements. */
public interface a_2 extends GeneratedComponent {
}
