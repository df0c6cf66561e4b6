package f1;

/** The font-provider helper of an emoji font loader. */
public class q {
}
