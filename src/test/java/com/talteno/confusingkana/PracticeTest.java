/*
 * Drives the three practice screens end to end. start opens the hiragana list, picks the first one
 * to three cells of row 0 (あ, い, う), opens practice mode, presses START on the given tab and
 * follows the intent to the screen. The flash-card test checks flipping, stepping within the
 * bounds and shuffling; the multiple-choice test finds the right or a wrong box through READINGS
 * and checks that only the last answer per question scores; the write-again test checks the
 * exact-reading match and the revealed answer.
 */
package com.talteno.confusingkana;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.talteno.confusingkana.ui.basickana.BasicKanaActivity;
import com.talteno.confusingkana.ui.flashcard.FlashcardActivity;
import com.talteno.confusingkana.ui.home.HomeActivity;
import com.talteno.confusingkana.ui.practicemode.PracticeModeActivity;
import com.talteno.confusingkana.ui.practicemode.TabFragmentFlashCard;
import com.talteno.confusingkana.ui.practicemode.TabFragmentTest;
import com.talteno.confusingkana.ui.practicemode.TabFragmentWriteAgain;
import com.talteno.confusingkana.ui.test.MultipleTestActivity;
import com.talteno.confusingkana.ui.writeagain.WriteAgainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.talteno.confusingkana.AppTest.background;
import static com.talteno.confusingkana.AppTest.cell;
import static com.talteno.confusingkana.AppTest.next;
import static com.talteno.confusingkana.AppTest.openMenu;
import static com.talteno.confusingkana.AppTest.practice;
import static com.talteno.confusingkana.AppTest.tab;
import static com.talteno.confusingkana.AppTest.text;
import static com.talteno.confusingkana.AppTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The three practice screens, started from practice mode's tabs with kana picked from the first
 * row of the hiragana list (a i u e o).
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * In the same order as "あいう", so a question's index gives its reading; e.g. い is index 1, so
     * "i".
     */
    static final List<String> READINGS = Arrays.asList("a", "i", "u");
    static final int[] CELLS = {R.id.bgKana, R.id.bgKana2, R.id.bgKana3};

    /**
     * picks may be at most 3, the length of CELLS.
     */
    static <T extends Activity> T start(int picks, int tab, Class<? extends Fragment> fragment, Class<T> screen) {
        BasicKanaActivity hiragana = openMenu(2, BasicKanaActivity.class);
        for (int i = 0; i < picks; i++) {
            cell(hiragana, 0, CELLS[i]).performClick();
        }
        PracticeModeActivity practice = practice(hiragana);
        tab(practice, tab, fragment).findViewById(R.id.btnStart).performClick();
        return next(practice, screen);
    }

    @Test
    public void flashCardsFlipStepAndShuffle() {
        FlashcardActivity cards = start(3, 0, TabFragmentFlashCard.class, FlashcardActivity.class);
        assertEquals("Flashcard 1/3", title(cards));
        assertEquals("あ", text(cards.getWindow().getDecorView(), R.id.txtCard));
        // Each tap on the card flips between kana and reading.
        cards.findViewById(R.id.relayCard).performClick();
        assertEquals("a", text(cards.getWindow().getDecorView(), R.id.txtCard));
        cards.findViewById(R.id.relayCard).performClick();
        assertEquals("あ", text(cards.getWindow().getDecorView(), R.id.txtCard));

        // Back on the first card stays at 1/3.
        cards.findViewById(R.id.imgBack).performClick();
        assertEquals("Flashcard 1/3", title(cards));
        // Three Nexts from card 1 reach 2 and 3, and the third leaves it at 3/3.
        for (int i = 0; i < 3; i++) {
            cards.findViewById(R.id.imgNext).performClick();
        }
        assertEquals("Flashcard 3/3", title(cards));
        assertEquals("う", text(cards.getWindow().getDecorView(), R.id.txtCard));
        cards.findViewById(R.id.imgBack).performClick();
        assertEquals("Flashcard 2/3", title(cards));

        // The card is flipped to its reading before the shuffle; afterwards the title is back at
        // 1/3 and the card shows one of the kana.
        cards.findViewById(R.id.relayCard).performClick();
        cards.findViewById(R.id.btnShuffle).performClick();
        assertEquals("Flashcard 1/3", title(cards));
        assertTrue("あいう".contains(text(cards.getWindow().getDecorView(), R.id.txtCard)));
    }

    static final int[] ANSWERS = {R.id.relayTesAnswer1, R.id.relayTesAnswer2, R.id.relayTesAnswer3};
    static final int[] TEXTS = {R.id.txtTestAnswer1, R.id.txtTestAnswer2, R.id.txtTestAnswer3};
    /**
     * The first three entries are the right-answer marks and the last three the wrong ones, so box
     * i's wrong mark is MARKS[3 + i].
     */
    static final int[] MARKS = {R.id.imgTrueAnswer1, R.id.imgTrueAnswer2, R.id.imgTrueAnswer3,
            R.id.imgWrongAnswer1, R.id.imgWrongAnswer2, R.id.imgWrongAnswer3};

    /** The number of the answer box holding the reading of the kana asked, or of one that doesn't. */
    static int answer(Activity test, boolean right) {
        // The question's kana is mapped to its reading; with right false this returns the first
        // box not holding it, and it throws if no box matches.
        String reading = READINGS.get("あいう".indexOf(text(test.getWindow().getDecorView(), R.id.txtTestQuestion)));
        for (int i = 0; i < 3; i++) {
            if (text(test.getWindow().getDecorView(), TEXTS[i]).equals(reading) == right) {
                return i;
            }
        }
        throw new AssertionError();
    }

    static void assertUnanswered(Activity test) {
        for (int mark : MARKS) {
            assertEquals(View.GONE, test.findViewById(mark).getVisibility());
        }
        for (int box : ANSWERS) {
            assertEquals(R.drawable.test_background, background(test.findViewById(box)));
        }
    }

    @Test
    public void multipleChoiceScoresTheLastAnswerOfEachQuestion() {
        MultipleTestActivity test = start(3, 1, TabFragmentTest.class, MultipleTestActivity.class);
        assertEquals("Multiple choice 1/3", title(test));
        assertUnanswered(test);

        // Wrong, then changed to right: counts.
        int wrong = answer(test, false);
        test.findViewById(ANSWERS[wrong]).performClick();
        assertEquals(R.drawable.test_wrong_background, background(test.findViewById(ANSWERS[wrong])));
        assertEquals(View.VISIBLE, test.findViewById(MARKS[3 + wrong]).getVisibility());
        int right = answer(test, true);
        test.findViewById(ANSWERS[right]).performClick();
        assertEquals(R.drawable.test_true_background, background(test.findViewById(ANSWERS[right])));
        assertEquals(View.VISIBLE, test.findViewById(MARKS[right]).getVisibility());
        test.findViewById(R.id.imgNext).performClick();

        // Not answered: no marks carried over, and no point.
        assertEquals("Multiple choice 2/3", title(test));
        assertUnanswered(test);
        test.findViewById(R.id.imgNext).performClick();

        // Right, then changed to wrong: no point.
        test.findViewById(ANSWERS[answer(test, true)]).performClick();
        test.findViewById(ANSWERS[answer(test, false)]).performClick();
        test.findViewById(R.id.imgNext).performClick();

        // Only question 1 ended on the right answer, so the score is 1/3.
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("YOUR POINT: 1/3", text(result.getWindow().getDecorView(), R.id.txtPoint));
        // Exit on the result dialog opens the home screen.
        result.findViewById(R.id.txtExit).performClick();
        next(test, HomeActivity.class);
    }

    static void type(WriteAgainActivity write, String reading) {
        EditText answer = write.findViewById(R.id.edtAnswer);
        answer.setText(reading);
        // Only the enter key is dispatched; the answer is checked on that key.
        answer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void writeAgainTakesTheExactReadingOrGivesTheAnswer() {
        // Two picks, so the questions are あ then い.
        WriteAgainActivity write = start(2, 2, TabFragmentWriteAgain.class, WriteAgainActivity.class);
        View screen = write.getWindow().getDecorView();
        assertEquals("Write Again ( 1/2 )", title(write));
        assertEquals("あ", text(screen, R.id.txtQuestion));
        // The button under the answer stays hidden until an answer is entered.
        assertEquals(View.GONE, write.findViewById(R.id.btnRight).getVisibility());
        type(write, "a");
        assertEquals("Well done!", text(screen, R.id.txtResult));
        assertEquals("Next", text(screen, R.id.btnRight));
        write.findViewById(R.id.btnRight).performClick();

        assertEquals("Write Again ( 2/2 )", title(write));
        assertEquals("い", text(screen, R.id.txtQuestion));
        // Moving on clears the previous answer.
        assertEquals("", text(screen, R.id.edtAnswer));
        // "I" is scored wrong against "i", so the comparison is case-sensitive for this input.
        type(write, "I");
        assertEquals("Wrong :(", text(screen, R.id.txtResult));
        assertEquals("Get Answer", text(screen, R.id.btnRight));
        // Get Answer writes the right reading into the box and turns the button into Next.
        write.findViewById(R.id.btnRight).performClick();
        assertEquals("i", text(screen, R.id.edtAnswer));
        assertEquals("Next", text(screen, R.id.btnRight));
        write.findViewById(R.id.btnRight).performClick();

        // After the last question a dialog appears; reload starts write again anew.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtReload).performClick();
        next(write, WriteAgainActivity.class);
    }
}
