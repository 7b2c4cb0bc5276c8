/*
 * Shows a two-star rating in the exit dialog. It fills stars one and two, clears three to five and
 * stores 2 in the AtomicInteger it was given.
 */
package app.click;

import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.ExitDialogeBinding;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

import java.util.concurrent.atomic.AtomicInteger;


public final class ExitRatingTwoClickListener implements View.OnClickListener {

    public final AtomicInteger count;
    public final ExitDialogeBinding binding;

    public ExitRatingTwoClickListener(AtomicInteger count, ExitDialogeBinding binding) {
        this.count = count;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        AtomicInteger count = this.count;
        ExitDialogeBinding binding = this.binding;
        // Two is below the count >= 4 check in the feedback and prompt listeners, so a later
        // submit ends with the thank-you toast, not the store page.
        count.set(2);
        binding.star1.setImageResource(R.drawable.star_filled);
        binding.star2.setImageResource(R.drawable.star_filled);
        // Stars three to five are reset each time, so a tap after five stars visibly drops back to
        // two.
        binding.star3.setImageResource(R.drawable.star_unfilled);
        binding.star4.setImageResource(R.drawable.star_unfilled);
        binding.star5.setImageResource(R.drawable.star_unfilled);
    }
}
