/*
 * Shop screen that lists fixed coin packages and subscription plans and sends each pick to
 * ShopPurchaseHandler. It also shows the shared GameViewModel's coins, ad cooldown, events and
 * purchase results in the view. The binding exists only between onCreateView and onDestroyView,
 * and every collector runs in the view's lifecycle scope, so the binding!! calls inside them rely
 * on those collectors ending with the view. Three launcher classes receive the fragment and start
 * their own view-scoped work alongside the four collectors.
 */
package com.obtarel.efikbible.trivia.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtarel.efikbible.trivia.R
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import databinding.ShopBinding
import shop.CoinPackage
import shop.ShopAdapter
import shop.SubscriptionAdapter
import shop.SubscriptionPlan
import app.quiz.GameViewModel
import app.trivia.flow.ShopAdButtonLauncher
import app.trivia.flow.ShopClickListener
import app.trivia.flow.ShopEventLauncher
import app.trivia.flow.ShopPurchaseHandler
import app.trivia.flow.ShopStateLauncher
import kotlinx.coroutines.launch
import subscriptions.Subscription

@AndroidEntryPoint
class ShopFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Any binding!! call outside that window
     * throws.
     */
    var binding: ShopBinding? = null
    val shopViewModel: GameViewModel by activityViewModels()
    /**
     * Created in onViewCreated before the RecyclerView receives it and before the package list is
     * submitted.
     */
    private lateinit var shopAdapter: ShopAdapter

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View {
        binding = ShopBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).supportActionBar?.hide()
        // Back navigation pops this screen off the navigation back stack.
        binding!!.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        // A new handler is built on each click, with the fragment and 0, and is given the chosen
        // package's id.
        shopAdapter = ShopAdapter { coinPackage ->
            ShopPurchaseHandler(this, 0).invoke(coinPackage.id)

        }
        
        // The coins list scrolls vertically and is driven by shopAdapter, which is filled further
        // down with the fixed packages.
        binding!!.coinsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = shopAdapter
        }

        // Coins
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // launchWhenStarted pauses this collection while the view is below STARTED and ends it
            // with the view. The same holds for the collections below.
            shopViewModel.coins()
                .watchStatus({ it }, { it.data }, { it.errorCode }, { it.errorMessage() },
                    error = { _, _ -> },
                    loading = { },
                    onSuccess = { success ->
                        binding!!.coinsText.text = "Your Coins: $success"
                    }
                )
        }

        // Ad Cooldown
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A positive remaining time disables the button and shows that time, so 45 gives
            // "Cooldown: 45s". Zero or less re-enables the button with its normal label.
            shopViewModel.adCooldown()
                .watchStatus({ it }, { it.data }, { it.errorCode }, { it.errorMessage() },
                    error = { _, _ -> },
                    loading = { },
                    onSuccess = { remainingTime ->
                        val adButton = binding!!.adCard.button
                        if (remainingTime > 0) {
                            adButton.isEnabled = false
                            adButton.text = "Cooldown: ${remainingTime}s"
                        } else {
                            adButton.isEnabled = true
                            adButton.text = "Watch Ads"
                        }
                    }
                )
        }

        // Event Handler
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The when expression has one branch for ShowMessage and one for ShowAd, and every
            // event becomes one short snackbar.
            shopViewModel.eventHandler()
                .watchStatus({ it }, { it.data }, { it.errorCode }, { it.errorMessage() },
                    error = { _, _ -> },
                    loading = { },
                    onSuccess = { event ->
                        val message = when (event) {
                            is ShopEvent.ShowMessage -> event.message
                            is ShopEvent.ShowAd -> "Watching ad..."
                        }

                        Snackbar.make(binding!!.root, message, Snackbar.LENGTH_SHORT).show()
                    }
                )
        }

        // Purchases
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each successful purchase result is shown unchanged in a short snackbar, while errors
            // and loading are ignored.
            shopViewModel.purchaseResult()
                .watchStatus({ it }, { it.data }, { it.errorCode }, { it.errorMessage() },
                    error = { _, _ -> },
                    loading = { },
                    onSuccess = { message ->
                        Snackbar.make(binding!!.root, message, Snackbar.LENGTH_SHORT).show()
                    }
                )
        }

        // Rewarded-ad button state, its reset after a reward, and the purchase state's reset
        viewLifecycleOwner.lifecycleScope.launch { ShopAdButtonLauncher(this@ShopFragment).launch() }
        viewLifecycleOwner.lifecycleScope.launch { ShopStateLauncher(this@ShopFragment).launch() }
        viewLifecycleOwner.lifecycleScope.launch { ShopEventLauncher(this@ShopFragment).launch() }

        // Cash Packages
        shopAdapter.submitList(
            listOf(
                CoinPackage("coins_100", 100, 0, "$0.99"),
                CoinPackage("coins_500", 500, 50, "$3.99"),
                CoinPackage("coins_1000", 1000, 150, "$6.99"),
                CoinPackage("coins_2500", 2500, 500, "$14.99"),
                CoinPackage("coins_5000", 5000, 1200, "$24.99")
            )
        )

        // Subscriptions
        val subscriptionsList: RecyclerView = requireView().findViewById(R.id.subscriptions_list)

        // The subscriptions list is found through the fragment's view rather than the binding, and
        // it gets a vertical linear layout.
        subscriptionsList.layoutManager = LinearLayoutManager(requireContext())

        // Each plan carries an id and a separate productId, and both are passed into Subscription
        // when the plan is chosen.
        val plans = listOf(
            SubscriptionPlan(
                id = "sub_1_month",
                productId = "sub-1-month",
                name = "1 Month",
                price = "$0.99"
            ),
            SubscriptionPlan(
                id = "sub_3_months",
                productId = "sub-3-months",
                name = "3 Months",
                price = "$2.97"
            ),
            SubscriptionPlan(
                id = "sub_6_months",
                productId = "sub-6-months",
                name = "6 Months",
                price = "$5.37"
            ),
            SubscriptionPlan(
                id = "sub_12_months",
                productId = "sub-12-months",
                name = "12 Months",
                price = "$9.99"
            )
        )

        // Subscription picks build their handler with 1 rather than the 0 used for coin packages,
        // and pass a Subscription instead of a bare id.
        val adapter = SubscriptionAdapter(plans) { plan ->
            ShopPurchaseHandler(this, 1).invoke(Subscription(plan.id, plan.productId))

        }
        subscriptionsList.adapter = adapter



        // Ad Cooldown Button
        binding!!.adCard.button.setOnClickListener {

            // The watch-ad command is posted to the view model before ShopClickListener handles
            // the same click.
            shopViewModel.postCommand(ShopCommand.WatchAdCommand())
            ShopClickListener(this, 0).onClick(it)
        }
    }
}
