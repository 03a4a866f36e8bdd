/*
 * Holds at most one meaningful child (index 0), measuring and centering it, and sizing itself from
 * the object returned by a() when that child is missing or GONE. onMeasure picks a width and
 * height from one of those two sources, raises them to the suggested minimums and resolves them
 * against the parent's specs. onLayout then places the child in the middle of the resulting box.
 */
package com.google.android.gms.ads.d;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.internal.ads.aqn;
import com.google.android.gms.internal.ads.cm;
import com.google.android.gms.internal.ads.mk;

@cm
public final class b
  extends ViewGroup
{
  private aqn a;
  
  /**
   * Delegates to the held field; if that field is null, the call throws NullPointerException,
   * which onMeasure catches.
   */
  public final d_2 a()
  {
    return a.b();
  }
  
  // Centers the first child inside this view
  protected final void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    View child = getChildAt(0);
    // Visibility 8 is View.GONE, so a GONE child is neither laid out nor measured.
    if ((child != null) && (child.getVisibility() != 8))
    {
      int width = child.getMeasuredWidth();
      int height = child.getMeasuredHeight();
      // Offsets are relative to this view, hence right - left. For example, a 400 px wide view
      // with a 300 px child gives childLeft (400 - 300) / 2 = 50, and an oversized child gets a
      // negative offset.
      int childLeft = (right - left - width) / 2;
      int childTop = (bottom - top - height) / 2;
      child.layout(childLeft, childTop, childLeft + width, childTop + height);
    }
  }
  
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int height = 0;
    View child = getChildAt(0);
    int width;
    if ((child != null) && (child.getVisibility() != 8))
    {
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      width = child.getMeasuredWidth();
      height = child.getMeasuredHeight();
    }
    else
    {
      // Without a visible child, fall back to the size of the ad
      d_2 size;
      try
      {
        size = a();
      }
      catch (NullPointerException e)
      {
        // With no size available, width becomes 0 and height keeps its initial 0, so only the
        // suggested minimums decide the size.
        mk.b("Unable to retrieve ad size.", e);
        size = null;
      }
      if (size != null)
      {
        Context context = getContext();
        width = size.b(context);
        height = size.a(context);
      }
      else
      {
        width = 0;
      }
    }
    // resolveSize honours the parent's spec. An EXACTLY 500 spec yields 500 whatever the content,
    // while AT_MOST 300 caps a 400 result at 300.
    int measuredWidth = Math.max(width, getSuggestedMinimumWidth());
    int measuredHeight = Math.max(height, getSuggestedMinimumHeight());
    setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
  }
  
  protected b()
  {
    super(null);
  }
}
