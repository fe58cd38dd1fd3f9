package shop

/** A coin pack on sale: its Play product id, the coins it gives, the bonus shown and its price. */
data class CoinPackage(val id: String, val coins: Int, val bonus: Int, val price: String)
