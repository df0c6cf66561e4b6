package iconutil;

/** The node icon lookup under the name the node actions dialog uses. */
public class ColumnNameAppender extends app.icon.ColumnNameAppender {
}
