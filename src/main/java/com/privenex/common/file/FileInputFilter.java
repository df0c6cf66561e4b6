/*
 * Builds two Android InputFilters for a file or folder name field, to be set on a text view from
 * getFilters. The first accepts characters up to the first forbidden one, the first line break or
 * the length limit. The second cuts an insertion to the room left. Both read mMaxLength,
 * mIsSearchMode and mIsEditFolder each time they run, so the setters apply to the next edit
 * without rebuilding, and both show a toast when they shorten input.
 */
package com.privenex.common.file;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.R;

public class FileInputFilter
{
    private Context mContext;

    private InputFilter[] mFilters;
    /**
     * Limit in chars for the whole field text.
     */
    private int mMaxLength = 60;

    private boolean mIsEditFolder;
    private boolean mIsSearchMode;

    public FileInputFilter(Context context)
    {
        mFilters = new InputFilter[2];
        mContext = context;

        mFilters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            {
                // Room left for the insertion once the replaced range is removed: with a limit of
                // 60, 58 chars in dest and 2 being replaced, keep is 60 - (58 - 2) = 4.
                int keep = mMaxLength - (dest.length() - (dend - dstart));

                // A negative keep means the text outside the replaced range already exceeds the
                // limit, and the edit then passes unchanged.
                if (keep < 0)
                {
                    return null;
                }
                else if ((end - start) > 0)
                {
                    int i;
                    String filtered = "";
                    // Builds the accepted prefix one char at a time, and any early return decides
                    // what is inserted while the rest of the source is dropped.
                    for (i = 0; i < (end - start); i++)
                    {
                        if(!isValidChar(source.charAt(start + i)))
                        {
                            ToastManager.shared.show(mContext, R.string.err_special_character_name);
                            // For "ab*cd" this inserts "ab" and shows the special character toast.
                            return filtered;
                        }

                        // Checked before appending, so at most keep chars are taken: with keep 2,
                        // "abc" inserts "ab" and shows the length toast.
                        if ( filtered.length() >= keep)
                        {
                            onToastMessage(-10);
                            return filtered;
                        }

                        filtered = new StringBuilder(filtered).append(source.charAt(start + i)).toString();

                        // A carriage return or line feed is kept but ends the insertion, without a
                        // toast.
                        if(isCarriageReturn(source.charAt(start + i)))
                            return filtered;
                    }

                    if (!filtered.equals(source.subSequence(start, end).toString()))
                    {
                        onToastMessage(-9);
                        return filtered;
                    }
                }

                // Returning null tells the framework to keep the source as given.
                return null;
            }
        };

        mFilters[1] = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            {
                int keep	= mMaxLength - (dest.length() - (dend - dstart));

                if (keep < 0)
                {
                    return null;
                }

                // With keep 3, pasting "hello" inserts "hel" and shows the length toast, while
                // text that fits is left as is.
                if((end - start) > keep)
                {
                    onToastMessage(-10);
                    return source.subSequence(start, start + keep);
                }

                return null;
            }
        };
    }

    private boolean isCarriageReturn(char c)
    {
        if (c == '\r' || c == '\n')
            return true;

        return false;
    }

    private boolean isValidChar(char c)
    {
        // The rejected chars are backslash, double quote, angle brackets, question mark, pipe,
        // slash, asterisk, colon and the won sign U+20A9.
        if (c == '\\' || c == '"' || c == '<' || c == '>' || c == '?' || c == '|' || c =='/' || c =='*' || c == ':' || c == '\u20A9')
        {
            return false;
        }

        return true;
    }

    private void onToastMessage( int errorCode )
    {
        String message;
        // For -10 the message follows the mode (search first, then folder, then file) and shows
        // the current mMaxLength. Other codes map to fixed strings, and unknown codes map to a
        // generic error.
        if(errorCode == -10)
        {
            if(mIsSearchMode)
                message = String.format(mContext.getResources().getString(R.string.fm_err_limit_filelength), mMaxLength);
            else if(mIsEditFolder)
                message = String.format(mContext.getResources().getString(R.string.fm_err_invalid_folder_length), mMaxLength);
            else
                message = String.format(mContext.getResources().getString(R.string.fm_err_invalid_file_length), mMaxLength);
        }
        else
        {
            switch (errorCode)
            {
                case -7:
                    message = mContext.getResources().getString(R.string.fm_err_canceled_by_user);
                    break;
                case -5:
                    message = mContext.getResources().getString(R.string.fm_err_src_not_defined);
                    break;
                case -29:
                    message = mContext.getResources().getString(R.string.fm_err_insufficient_memory);
                    break;
                case -4:
                    message = mContext.getResources().getString(R.string.fm_err_src_removed);
                    break;
                case -2:
                    message = mContext.getResources().getString(R.string.fm_err_same_folder);
                    break;
                case -32:
                    message = mContext.getResources().getString(R.string.po_err_file_already_exists);
                    break;
                case -15:
                    message = mContext.getResources().getString(R.string.fm_err_move_hidden_file);
                    break;
                case -14:
                    message = mContext.getResources().getString(R.string.fm_err_delete_hidden_file);
                    break;
                case -10:
                    message = String.format(mContext.getResources().getString(R.string.fm_err_invalid_filelength), 60);
                    break;
                case -3:
                    message = mContext.getResources().getString(R.string.filemanager_file_exist_error_msg);
                    break;
                case -11:
                    message = mContext.getResources().getString(R.string.fm_err_recursive_folder);
                    break;
                case -9:
                    message = mContext.getResources().getString(R.string.filemanager_file_fine_name_error);
                    break;
                default:
                    message = mContext.getResources().getString(R.string.fm_err_unknown);
                    break;
            }
        }

        ToastManager.shared.show(mContext, message);
    }

    /**
     * Returns the internal array itself, so the filters stay tied to this object's settings.
     */
    public InputFilter[] getFilters()
    {
        return mFilters;
    }

    /**
     * Applies from the next edit, and existing text longer than the new limit is left as is.
     */
    public void setMaxLength(int length)
    {
        mMaxLength = length;
    }

    public void setSearchMode(boolean isSearchMode)
    {
        mIsSearchMode = isSearchMode;
    }

    public void setEditFolder(boolean isFolder)
    {
        mIsEditFolder = isFolder;
    }
}
