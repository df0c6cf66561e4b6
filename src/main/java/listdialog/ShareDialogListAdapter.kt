/*
 * Supplies the rows of a share dialog's list. Each row is a recycled text view whose label comes
 * from the given strings and whose left icon depends on the owning dialog's file type, subtype and
 * the row position. The owner's type fields are read at every count and bind rather than cached.
 */
package listdialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.privenex.branovex.R
import app.graphics.DrawableUtils

class ShareDialogListAdapter(
    private val owner: ShareDialog,
    private val context: Context,
    list: ArrayList<String>,
) : BaseAdapter() {

    /**
     * Refers to the caller's list rather than a copy, so changes the caller makes to it are seen
     * by later getCount and getView calls.
     */
    private var values: ArrayList<String> = list

    override fun getCount(): Int {
        return when (owner.subType) {
            // Subtype 30 shows at most the first entry: a list of three strings gives a count of 1
            // and an empty list gives 0, while every other subtype shows all entries.
            30 -> if (values.isNotEmpty()) 1 else 0
            else -> values.size
        }
    }

    override fun getItem(position: Int): Any {
        return values[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View
        val holder: ListViewHolder
        // A recycled row keeps its holder in the tag, so the text view lookup happens only once
        // per inflated view.
        if (convertView == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.common_dialog_list_item, null)
            holder = ListViewHolder()
            holder.textView = view.findViewById<TextView>(R.id.common_dialog_list_text_view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ListViewHolder
        }

        // Colour and selector are reapplied on every bind, so recycled rows look the same as fresh
        // ones.
        holder.textView?.run {
            setTextColor(this@ShareDialogListAdapter.context.getColor(R.color.cm_list_text))
            background = DrawableUtils.getDrawable(R.drawable.dialog_list_selector, this@ShareDialogListAdapter.context)
        }

        val fileType = owner.fileType

        // Row 0 shows the document's own type icon, rows 1 and 2 a PDF icon
        var drawable: Drawable? = null
        // Positions above 2 match no branch and get no icon.
        when (position) {
            0 -> when (fileType) {
                1 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_docx, context)
                2 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_xlsx, context)
                3 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_pptx, context)
                5 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_pdf, context)
                6 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_hwp, context)
                7 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_rtf, context)
                10 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_odt, context)
                16 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_csv, context)
                // For types 17, 19 and 21 the icon depends on the subtype, and any other subtype
                // leaves row 0 without an icon instead of falling back to the text icon.
                17 -> when (owner.subType) {
                    7 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_doc, context)
                    8 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_docx, context)
                }
                18 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_docm, context)
                19 -> when (owner.subType) {
                    9 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_xls, context)
                    10 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_xlsx, context)
                }
                20 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_xlsm, context)
                21 -> when (owner.subType) {
                    11 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_ppt, context)
                    12 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_pptx, context)
                }
                22 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_pptm, context)
                else -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_txt, context)
            }
            // Row 1 gets the PDF icon only for file types 1, 2, 3, 6 and 10, and stays blank for
            // any other type.
            1 -> if (fileType == 1 ||
                fileType == 2 ||
                fileType == 3 ||
                fileType == 6 ||
                fileType == 10
            ) {
                drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_pdf, context)
            }
            2 -> drawable = DrawableUtils.getDrawable(R.drawable.p7_fb_ico_file_pdf, context)
        }

        // While drawable is null, the text view's compound drawable is cleared.
        if (drawable != null) {
            val drawableBitmap = drawable as BitmapDrawable
            var bitmapOrg = drawableBitmap.bitmap
            // Integer arithmetic scales to 70 percent, rounding down, so a 48 by 48 bitmap becomes
            // 33 by 33.
            val width = bitmapOrg.width * 7 / 10
            val height = bitmapOrg.height * 7 / 10
            bitmapOrg = Bitmap.createScaledBitmap(bitmapOrg, width, height, true)
            // Wrapping the scaled bitmap with the owner's resources takes its display density from
            // the dialog.
            drawable = BitmapDrawable(owner.resources, bitmapOrg)
            holder.textView?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            holder.textView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        // Under subtype 30 only position 0 is requested, since the count never exceeds one.
        holder.textView?.text = values[position]
        // Clears any selected state a recycled view carried over.
        view.isSelected = false
        return view
    }

}
