/*
 * Forwards a RawDataBlock's fields to the engine's chart-axes modify call, and maps command ids to
 * a 0/1 chart flag.
 */
package unnamed;

public final class ChartAxesController extends DocumentTypeResolver {

   public final void modifyChartAxes(RawDataBlock raw) {
      evInterface.IChartAxesModify(raw.count, raw.chars, raw.offsets, raw.lengths, raw.names, raw.values, raw.types, raw.separator);
   }

   /**
    * Returns 1 only when the switch map entry for the zero-based id is 2.
    */
   public static int toChartFlag(int commandId) {
      switch(ChartAxisSwitchMap.switchMapOfTwo[AppUtils.toZeroBased(commandId)]) {
         case 2:
            return 1;
         default:
            return 0;
      }
   }
}
