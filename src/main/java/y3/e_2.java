package y3;

/** A text filter rule: b0 is its regular expression ("" matches nothing). */
public class e_2 {
    public String b0 = "";
}
