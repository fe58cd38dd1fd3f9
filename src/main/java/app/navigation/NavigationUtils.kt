package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object NavigationUtils {
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
