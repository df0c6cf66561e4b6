/*
 * Feeds the template grid. Each position pairs a drawable resource id, from a typed array chosen
 * by documentType, with an asset path from the matching asset folder. Both lists are built once in
 * the constructor and are only emptied by clearItems. Position 0 gets the blank layout and the
 * rest the template layout. Every holder is bound with its image, path and the ItemListener that
 * receives onTemplateSelected.
 */
package com.privenex.office.template;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class TemplateAdapter extends RecyclerView.Adapter<TemplateViewHolder>
{
    public interface ItemListener
    {
        public abstract void onTemplateSelected(String path, int position);
    }

    public static enum ViewType
    {
        BLANK,
        TEMPLATE;
    }

    public Context context;
    /**
     * Its size is the item count.
     */
    public ArrayList drawableIds;
    public ItemListener listener;
    public int documentType;
    /**
     * Asset paths in the same order as drawableIds; it needs at least as many entries, because
     * binding reads both lists at the same position.
     */
    public List titles;


    public final ArrayList loadDrawableIds(Context context)
    {
        ArrayList ids = new ArrayList();
        int arrayId = getArrayResId();
        TypedArray typedArray = context.getResources().obtainTypedArray(arrayId);
        int j = 0;
        for(int i = typedArray.length(); j < i; j++){
            // Entries that are not resources return the -1 default and are skipped.
            int resourceId = typedArray.getResourceId(j, -1);
            if(resourceId > 0) {
                ids.add(resourceId);
            }
        }

        typedArray.recycle();
        // 슬라이드는 언어에 따라 두 이미지 중 하나를 제외한다
        if(documentType == 5 && ids.size() > 1)
        {
            // For slides, a Korean locale keeps index 0 and drops index 1, and any other language
            // drops index 0.
            int removeIndex = 0;
            String lang = Locale.getDefault().getLanguage();
            if(lang.equals(Locale.KOREAN.getLanguage()))
                removeIndex = 1;
            ids.remove(removeIndex);
        }
        return ids;
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder, int position)
    {
        Object item = drawableIds.get(position);
        // The holder gets the image id, the asset path and the listener that later receives the
        // path on selection.
        holder.bind(holder, ((Integer)item).intValue(), (String)titles.get(position), listener);
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        TemplateViewHolder holder;
        // Compared by ordinal because getItemViewType returns ViewType ordinals.
        if(viewType == ViewType.BLANK.ordinal())
        {
            View blankView = LayoutInflater.from(context).inflate(R.layout.item_blank, parent, false);
            holder = new TemplateBlankViewHolder(blankView);
        } else
        {
            View templateView = LayoutInflater.from(context).inflate(R.layout.item_template, parent, false);
            holder = new TemplateViewHolder(templateView);
        }
        return holder;
    }

    /**
     * Called from the activity's onDestroy; afterwards getItemCount returns 0 and getTitle has
     * nothing to return.
     */
    public final void clearItems() {
        drawableIds.clear();
        titles.clear();
    }

    public final String getTitle(int position) {
        return (String)titles.get(position);
    }

    public TemplateAdapter(Context context, int documentType, ItemListener itemListener) {
        super();
        drawableIds = new ArrayList();
        this.context = context;
        this.documentType = documentType;
        listener = itemListener;
        // documentType must be set first, since getArrayResId and the slide language rule read it;
        // this replaces the empty list created above.
        drawableIds = loadDrawableIds(context);
        titles = listTemplateAssets();
    }

    public final String getAssetFolder() {
        String folderArray;
        switch(documentType) {
            case 5:
                folderArray = "slide/";
                break;
            case 6:
                folderArray = "sheet/";
                break;
            default:
                folderArray = "word/";
                break;
        }
        return folderArray;
    }

    public final List listTemplateAssets() {
        try {
            // Locale.ENGLISH prints as en, so the listing always reads a folder such as word/en or
            // slide/en.
            String folder = (new StringBuilder()).append(getAssetFolder()).append(Locale.ENGLISH).toString();
            String newSlidePath;
            Resources resources;
            AssetManager assetManager;
            String filelist[];
            ArrayList list;
            String name;
            if(this.context == null)
                resources = null;
            else
                resources = this.context.getResources();
            if(resources == null)
                assetManager = null;
            else
                assetManager = resources.getAssets();
            if(assetManager == null)
                filelist = null;
            else
                filelist = assetManager.list(folder);
            // A missing context, resources or asset manager, or a null listing, yields an empty
            // list.
            if(filelist == null)
                return new ArrayList();
            // Copied into an ArrayList because the Arrays.asList view cannot grow or shrink.
            list = new ArrayList(Arrays.asList(filelist));
            if(documentType != 5)
            {
                // Word and sheet lists get a synthetic entry such as sheet/en/Blank at index 0,
                // which the activity's Blank check later matches.
                list.add(0, (new StringBuilder()).append(folder).append("/Blank").toString());
            } else
            if(list.contains("New Slide.pptx"))
            {
                // New Slide는 언어에 맞는 폴더의 파일을 맨 앞에 둔다
                list.remove("New Slide.pptx");
                Locale langSet = Locale.getDefault();
                Locale locKo = Locale.KOREAN;
                // Locale.KOREAN prints as ko; for example [a.pptx, New Slide.pptx] under Korean
                // becomes [slide/ko/New Slide.pptx, a.pptx] before prefixing.
                if(langSet.getLanguage().equals(locKo.getLanguage()))
                    newSlidePath = (new StringBuilder()).append(getAssetFolder()).append(locKo).append("/New Slide.pptx").toString();
                else
                    newSlidePath = (new StringBuilder()).append(folder).append("/New Slide.pptx").toString();
                list.add(0, newSlidePath);
            }
            // Starts at 1 because index 0 already holds a full path; the others get the folder
            // prefix, turning a.pptx into slide/en/a.pptx.
            for(int i = 1; i < list.size(); i++)
            {
                name = (String) list.get(i);
                name = (new StringBuilder()).append(folder).append("/").append(name).toString();
                list.set(i, name);
            }

            return list;
        } catch (IOException e) {
            // A listing failure leaves the constructor as the original IOException, unchecked.
            throw sneakyThrow(e);
        }
    }

    public final int getArrayResId() {
        int arrayResId;
        switch(documentType) {
            case 5:
                arrayResId = R.array.template_slide_drawable;
                break;
            case 6:
                arrayResId = R.array.template_sheet_drawable;
                break;
            default:
                arrayResId = R.array.template_word_drawable;
                break;
        }
        return arrayResId;
    }

    @Override
    public int getItemCount() {
        return drawableIds.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Only position 0 uses the blank layout, for every document type.
        if(position == 0)
            type = ViewType.BLANK.ordinal();
        else
            type = ViewType.TEMPLATE.ordinal();

        return type;
    }

    // 검사 예외를 선언 없이 그대로 전달한다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same erased-cast rethrow: the caller needs no throws clause, and the IOException keeps
        // its original type.
        throw (T) thrown;
    }
}
