package f6

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

// R8 name of androidx.navigation's Navigation: W = findNavController(view).
object d_2 {
    fun W(view: View): NavController = Navigation.findNavController(view)
}
