/*
 * ActionHandler is a one-argument function that picks one of many unrelated actions by the integer
 * kind: building serial descriptors, walking JSON trees, wiring Room databases, updating fragments
 * and showing dialogs. Each case casts captured and item to the types it expects, so a handler
 * built with the wrong pair for its kind throws ClassCastException when invoked. Cases run for
 * side effects and return Unit, or return a computed value such as a label string or a lookup
 * result. Any kind not listed falls through to the else case, which publishes an Int list into a
 * ViewModelState.
 */
package app.ui.handlers

import android.app.AlertDialog
import android.graphics.Typeface
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.ads.IndexLookup
import app.bible.reader.BookmarkEntry
import app.bible.reader.DisplayVerse
import app.bible.reader.SearchEntry
import app.bible.reader.VerseNumberPageListener
import app.bible.reader.WelcomeClickListener
import app.bible.ui.AppState
import app.bible.ui.VersesPagerAdapter
import app.quiz.GameViewModel
import app.ui.widget.ListItemHolder
import app.ui.widget.ListItemLambda
import builders.descriptorOf
import collections.EmptyItems
import collections.head
import com.obtarel.efikbible.BookmarkFragment
import com.obtarel.efikbible.R
import com.obtarel.efikbible.SearchFragment
import com.obtarel.efikbible.VersesFragment
import com.obtarel.efikbible.WelcomeFragment
import syvetia.SyveTiaData
import database.AppDatabaseHolder
import database.ConfigResolver
import descriptors.SerialDescriptorImpl
import app.bible.reader.VerseEntry
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.JsonElement
import kotlinx.coroutines.launch
import serializers.SerialListDescriptor
import serializers.TripleSerializer
import viewstate.ViewModelState
import walkers.NodeWalker

/**
 * Single-argument function whose behaviour is picked by [kind]; [captured] is
 * the object the chosen case works on.
 */
class ActionHandler(val captured: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Fixes kind to 0, so invoking this handler completes the holder with null; source is not
     * stored.
     */
    constructor(holder: ContinuationHolder, source: ContinuationSource) : this(holder, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?): Any? = when (kind) {
        18 -> (captured as IndexLookup).lookup(item as Int)
        19 -> {
            (captured as GameViewModel).let { vm ->
                val index = item as Int
                // The page loads inside viewModelScope, so it is cancelled when the view model is
                // cleared; invoke returns before loading finishes.
                vm.viewModelScope.launch { vm.loadPage(index) }
            }
            Unit
        }
        // The item argument is ignored here.
        0 -> { (captured as ContinuationHolder).complete(null); Unit }
        6 -> {
            val walker = captured as NodeWalker
            // The node is stored under the tag at the head of the walker's tag stack; the String
            // cast throws if that head is not a String.
            walker.putNode(item as JsonElement, head(walker.tagStack) as String)
            Unit
        }
        // Storing into the Ref lets the caller read the element after the callback returns.
        7 -> { (captured as Ref.ObjectRef<JsonElement?>).element = item as JsonElement; Unit }
        1 -> {
            val sd = item as ClassSerialDescriptorBuilder
            sd.element("type", String.serializer().descriptor)
            // For a base class whose simple name is Shape, the serial name becomes
            // "kotlinx.serialization.Polymorphic<Shape>"; a null simple name renders as "null".
            val child = descriptorOf("kotlinx.serialization.Polymorphic<${(captured as PolymorphicSerializer<*>).baseClass.simpleName}>", SerialKind.CONTEXTUAL)
            sd.element("value", child)
            sd.annotations = EmptyItems
            Unit
        }
        // Builds a label from an element index: if element 0 is named "id" and its descriptor's
        // serial name is "kotlin.Int", the result is "id: kotlin.Int"; an index out of range
        // throws.
        2 -> (captured as SerialDescriptorImpl).let { d -> val index = item as Int; "${d.elementNames[index]}: ${d.elementDescriptors[index].serialName}" }
        3 -> { val sd = item as ClassSerialDescriptorBuilder; sd.annotations = EmptyItems; Unit }
        4 -> (captured as SerialListDescriptor).let { d -> val index = item as Int; "${d.elementNames[index]}: ${d.getElementDescriptor(index).serialName}" }
        5 -> {
            val sd = item as ClassSerialDescriptorBuilder
            (captured as TripleSerializer<*, *, *>).let { sd.element("first", it.firstSerializer.descriptor); sd.element("second", it.secondSerializer.descriptor); sd.element("third", it.thirdSerializer.descriptor) }
            Unit
        }
        // Returning "(this Collection)" when the collection contains itself keeps toString from
        // recursing without end.
        8 -> if (item === (captured as AbstractCollection<*>)) "(this Collection)" else item.toString()
        // Yes hands the fragment and entry to listener kind 1, and No uses listener kind 2; the
        // fragment's context must be available for the dialog to build.
        9 -> { (captured as BookmarkFragment).let { f -> val entry = item as BookmarkEntry; val b = AlertDialog.Builder(f.context); b.setTitle("Delete from Favourites"); b.setMessage("Do you want to delete this from favourites?"); b.setIcon(android.R.drawable.ic_dialog_alert); b.setPositiveButton("yes", DialogYesListener(1, f, entry)); b.setNegativeButton("NO", DialogNoListener(f, 2)); b.create().show() }; Unit }
        // Same dialog flow as kind 9, but it takes its text from string resources and uses
        // listener kinds 2 and 3.
        10 -> { (captured as SearchFragment).let { val entry = item as SearchEntry; val b = AlertDialog.Builder(it.context); b.setTitle(R.string.add_favourite_title); b.setMessage(R.string.add_favourite_message); b.setIcon(android.R.drawable.ic_dialog_alert); b.setPositiveButton(R.string.dialog_yes, DialogYesListener(2, it, entry)); b.setNegativeButton(R.string.dialog_no, DialogNoListener(it, 3)); b.create().show() }; Unit }
        // Returns whatever the Callable yields; any exception it throws reaches the caller.
        15 -> (captured as Callable<*>).call()
        16 -> { (captured as AppDatabaseHolder).database = item as RoomDatabase; Unit }
        17 -> (captured as ConfigResolver).resolve(item as DatabaseConfiguration)
        11 -> {
            val f = captured as VersesFragment
            val lst = item as List<Int>
            val bookNum = f.bookName
            // The adapter is built from the fragment's current book, chapter, selection and view
            // model, together with the item's Int list.
            val adapter = VersesPagerAdapter(f.requireContext(), bookNum, lst, f, f.viewModel, f.viewLifecycleOwner, f.selectedPositions, f.chapter, AppState.currentVerse)
            f.viewPager!!.adapter = adapter
            // Pages are zero-based and chapters one-based, so chapter 3 opens page 2.
            f.viewPager!!.setCurrentItem(f.chapter - 1)
            f.viewPager!!.registerOnPageChangeCallback(VerseNumberPageListener(f, lst))
            Unit
        }
        12 -> { (captured as WelcomeFragment).let { f ->
            val tt = item as SyveTiaData
            // Each field is cast, so the data must hold two Strings and a DisplayVerse list.
            val inspiration = tt.inspiration as String; val prayer = tt.prayer as String; val verses = tt.verses as List<DisplayVerse>
            Log.d("SyveTia", " Inspiration = " + inspiration)
            Log.d("SyveTia", " Prayer = " + prayer)
            for (v in verses) {
                val ref = v.reference; val text = v.text; val dailyText = v.nivText
                // display joins reference, nivText and text with blank lines; both buttons receive
                // it, the primary with mode 0 and the secondary with mode 1.
                val display = "$ref \n\n $dailyText \n\n $text"
                f.binding!!.verseView.text = "${v.reference} \n\n ${v.nivText}"
                f.binding!!.inspirationView.text = inspiration; f.binding!!.prayerView.text = prayer
                f.binding!!.verseView.setTypeface(Typeface.createFromAsset(f.requireContext().assets, "fonts/CarterOne-Regular.ttf"))
                f.binding!!.detailView.text = text
                f.binding!!.primaryButton.setOnClickListener(WelcomeClickListener(f, display, 0))
                f.binding!!.secondaryButton.setOnClickListener(WelcomeClickListener(f, display, 1))
            }
        }; Unit }
        // Only builds a ListItemLambda of kind 2 for the entry; nothing is run until that lambda
        // is invoked.
        13 -> (captured as ListItemHolder).let { ListItemLambda(2, it, item as VerseEntry) }
        // Renders a type argument: "*" without variance, else the type with its "in"/"out" prefix.
        14 -> {
            val a = item as KTypeProjection
            // A null variance marks a star projection.
            val b = a.variance
            val type = a.type
            if (b == null) "*" else {
                // The type is rendered by its own toString.
                val arg = type.toString()
                when (b) {
                    KVariance.INVARIANT -> arg
                    KVariance.IN -> "in ".plus(arg)
                    KVariance.OUT -> "out ".plus(arg)
                }
            }
        }
        else -> { (captured as ViewModelState).let { val p = item as List<Int>; it.items.value = p; it.loading.value = false }; Unit }
    }
}
