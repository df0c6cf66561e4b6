package commands;

/** app.common.DefaultCommand under the name the session component's bindings use. */
public class DefaultCommand extends app.common.DefaultCommand {
    public DefaultCommand(Object first, Object second, Object third) {
        super(first, second, third);
    }
}
