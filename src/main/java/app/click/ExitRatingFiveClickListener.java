/*
 * Fills all five stars in the exit dialog's rating row and records 5 in a counter. The counter is
 * an AtomicInteger, so the rating is visible to any other listener given the same instance.
 */
package app.click;

import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.ExitDialogeBinding;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

import java.util.concurrent.atomic.AtomicInteger;


public final class ExitRatingFiveClickListener implements View.OnClickListener {

    public final AtomicInteger count;
    public final ExitDialogeBinding binding;

    public ExitRatingFiveClickListener(AtomicInteger count, ExitDialogeBinding binding) {
        this.count = count;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        AtomicInteger count = this.count;
        ExitDialogeBinding binding = this.binding;
        // Five meets the count >= 4 check in FeedbackClickListener and RatingPromptClickListener,
        // so a later submit with this counter opens the store page.
        count.set(5);
        // Every star is set on each tap, so the row always shows exactly the chosen rating
        // whatever was tapped before.
        binding.star1.setImageResource(R.drawable.star_filled);
        binding.star2.setImageResource(R.drawable.star_filled);
        binding.star3.setImageResource(R.drawable.star_filled);
        binding.star4.setImageResource(R.drawable.star_filled);
        binding.star5.setImageResource(R.drawable.star_filled);
    }
}
