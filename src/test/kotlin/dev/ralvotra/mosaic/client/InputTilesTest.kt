/*
 * Drives the search bar, date picker and time picker tiles through the UI. Each test checks what
 * the input tile shows and what its triggers write into the two label tiles, changed and searched.
 * The show events use {{}}, so a label receives the trigger's data as it is, such as the typed
 * query or the chosen date or time.
 */
package dev.ralvotra.mosaic.client

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test

class InputTilesTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Value events, meaning query changed, date selected and time selected, all write into
     * changed. Search, clear and both picker closes write into searched. Each assertion therefore
     * reads the trigger it checks from one of the two labels.
     */
    private val inputs = screenOf(
        """{"type":"searchBar","id":"search","placeholder":"Search","events":[
            ${show("onQueryChanged", "changed", "changed to {{}}")},
            ${show("onSearch", "searched", "searched {{}}")},
            ${show("onQueryCleared", "searched", "cleared")}]}""",
        """{"type":"datePicker","id":"date","selectedDate":"2026-12-24","events":[
            ${show("onDateSelected", "changed", "date {{}}")},
            ${show("onDatePickerClose", "searched", "date closed")}]}""",
        """{"type":"timePicker","id":"time","events":[
            ${show("onTimeSelected", "changed", "time {{}}")},
            ${show("onTimePickerClose", "searched", "time closed")}]}""",
        label("changed"),
        label("searched"),
    )

    @Test
    fun typingShowsTheQueryAndFiresItsTriggers() {
        rule.setScreen(inputs)
        // hasSetTextAction finds the search bar's field; the test relies on it being the only
        // editable text node on this screen.
        rule.onNode(hasSetTextAction()).performTextInput("cafe")
        rule.onNodeWithText("cafe").assertIsDisplayed()
        rule.onNodeWithText("changed to cafe").assertIsDisplayed()
        // The keyboard action on the field fires onSearch with the current query.
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.onNodeWithText("searched cafe").assertIsDisplayed()
    }

    @Test
    fun clearingEmptiesTheSearchBar() {
        rule.setScreen(inputs)
        rule.onNode(hasSetTextAction()).performTextInput("cafe")
        // The clear button is found by its content description, one of the generated string
        // resources.
        rule.onNodeWithContentDescription("Clear search").performClick()
        rule.onNodeWithText("Search").assertIsDisplayed()
        rule.onNodeWithText("cleared").assertIsDisplayed()
        // Clearing empties the query, so the placeholder shows again. It also fires onQueryChanged
        // with the empty query, leaving only the "changed to " prefix.
        rule.onNodeWithText("changed to ").assertIsDisplayed()
    }

    @Test
    fun confirmingADaySetsTheDate() {
        rule.setScreen(inputs)
        // Clicking the shown date opens the picker; a day is picked by its accessibility text,
        // matched as a substring.
        rule.onNodeWithText("2026-12-24").performClick()
        rule.onNodeWithText("December 20, 2026", substring = true).performClick()
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("2026-12-20").assertIsDisplayed()
        rule.onNodeWithText("date 2026-12-20").assertIsDisplayed()
        rule.onNodeWithText("date closed").assertIsDisplayed()
    }

    @Test
    fun confirmingAnHourSetsTheTime() {
        rule.setScreen(inputs)
        rule.onNodeWithContentDescription("Pick a time").performClick()
        // With no selectedTime, the picker's hour starts at 00.
        rule.onNodeWithContentDescription("Select hour", substring = true).assertTextEquals("00")
        rule.onNodeWithContentDescription("7 hours").performClick()
        rule.onNodeWithText("OK").performClick()
        // Hour 7 is shown in HH:mm form, with a leading zero and zero minutes.
        rule.onNodeWithText("07:00").assertIsDisplayed()
        rule.onNodeWithText("time 07:00").assertIsDisplayed()
        rule.onNodeWithText("time closed").assertIsDisplayed()
    }

    @Test
    fun cancellingClosesThePickerWithoutADate() {
        rule.setScreen(inputs)
        rule.onNodeWithText("2026-12-24").performClick()
        rule.onNodeWithText("December 20, 2026", substring = true).performClick()
        rule.onNodeWithText("Cancel").performClick()
        // Cancel closes the dialog and keeps the preset date. It fires onDatePickerClose but not
        // onDateSelected, so the picked day never reaches changed.
        rule.onNodeWithText("Cancel").assertDoesNotExist()
        rule.onNodeWithText("2026-12-24").assertIsDisplayed()
        rule.onNodeWithText("date closed").assertIsDisplayed()
        rule.onNodeWithText("date 2026-12-20").assertDoesNotExist()
    }
}
