/*
 * An empty subclass that adds no behavior to the AndroidX Fragment.
 */
package com.privenex.porting;

import androidx.fragment.app.Fragment;

public class CustomFragment extends Fragment
{
}
