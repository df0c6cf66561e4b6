/*
 * Builds an EvCommandRegistry and checks that three ribbon ids, one each from the sheet, font and
 * slide commands, give instances of the expected command classes.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.commands.font.FontBoldCommand;
import com.privenex.office.evengine.commands.sheet.SheetCellFormatHideRowsCommand;
import com.privenex.office.evengine.commands.slide.SlideAnimationDeleteCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandIdsTest {
    @Test
    public void registryCreatesTheCommandOfARibbonId() {
        // Constructed with no arguments and with no engine set, so only the id-to-class lookup is
        // exercised.
        EvCommandRegistry registry = new EvCommandRegistry();
        assertTrue(registry.getCommand(CommandIds.CELL_HIDE_ROWS) instanceof SheetCellFormatHideRowsCommand);
        assertTrue(registry.getCommand(CommandIds.BOLD) instanceof FontBoldCommand);
        assertTrue(registry.getCommand(CommandIds.ANIMATION_DELETE) instanceof SlideAnimationDeleteCommand);
    }
}
