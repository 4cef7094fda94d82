// Stand-in for the app's backend server, which is not part of this project. It serves the API
// that the app's UserRepository (Retrofit) calls, keeping users, tokens, blood requests and
// one-time codes in memory. Mail is not sent: reset links and codes go to `outbox`, and are printed.
// Run alone: main(arrayOf("8080")); in tests: BackendStandIn().start(port) ... stop().
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class BackendStandIn {
    data class StoredUser(
        var id: String? = null,
        var name: String? = null,
        var email: String? = null,
        var phoneNumber: String? = null,
        var dob: String? = null,
        var gender: String? = null,
        var bloodGroup: String? = null,
        var state: String? = null,
        var district: String? = null,
        var pin: String? = null,
        var city: String? = null,
        var password: String? = null,
        var available: Boolean? = null
    )

    data class StoredRequest(
        var id: String? = null,
        var userId: String? = null,
        var donationCenter: String? = null,
        var state: String? = null,
        var district: String? = null,
        var pin: String? = null,
        var city: String? = null,
        var bloodUnit: String? = null,
        var bloodGroup: String? = null,
        var deadline: String? = null,
        var donors: MutableList<String> = mutableListOf()
    )

    data class Mail(val to: String, val subject: String, val text: String)
    data class Otp(val userId: String, val email: String, val code: String)
    data class OtpCheck(val otp: String = "", val otpId: String = "")

    // State; lock on this object when reading it while the server runs.
    val users = mutableListOf<StoredUser>()
    val requests = mutableListOf<StoredRequest>()
    val tokens = mutableMapOf<String, String>() // token -> user id
    val otps = mutableMapOf<String, Otp>() // otpId -> code sent
    val outbox = mutableListOf<Mail>()

    private val gson = Gson()
    private var server: HttpServer? = null
    val port: Int get() = server!!.address.port

    /** Starts serving on localhost:[port] (0 = any free port, see [port]). */
    fun start(port: Int = 8080): BackendStandIn {
        server = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Seeds a user (id given if missing). */
    @Synchronized
    fun addUser(user: StoredUser): StoredUser {
        if (user.id == null) user.id = UUID.randomUUID().toString()
        users.add(user)
        return user
    }

    /** Issues a login token for a user, as login does. */
    @Synchronized
    fun issueToken(userId: String): String = UUID.randomUUID().toString().also { tokens[it] = userId }

    private fun handle(exchange: HttpExchange) {
        val (code, body) = try {
            synchronized(this) { route(exchange) }
        } catch (e: Exception) {
            500 to message(e.message ?: "Server error")
        }
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun message(text: String) = mapOf("message" to text)
    private fun ok(text: String, vararg more: Pair<String, Any?>) =
        200 to mapOf("statusCode" to "200", "message" to text, *more)

    private fun form(text: String): Map<String, String> = text.split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun userWithEmail(email: String?) = users.find { it.email.equals(email, ignoreCase = true) }

    // What other users see of a user (requester, donor)
    private fun publicView(u: StoredUser?) = u?.let {
        mapOf("id" to it.id, "name" to it.name, "email" to it.email, "phoneNumber" to it.phoneNumber,
            "bloodGroup" to it.bloodGroup, "state" to it.state, "district" to it.district, "pin" to it.pin, "city" to it.city)
    }

    private fun withRequester(r: StoredRequest) = mapOf("bloodRequest" to r, "user" to publicView(users.find { it.id == r.userId }))

    private fun route(exchange: HttpExchange): Pair<Int, Any> {
        val path = exchange.requestURI.path
        val route = "${exchange.requestMethod} $path"
        val text = exchange.requestBody.bufferedReader().readText()
        when (route) {
            "POST /register" -> {
                val user = gson.fromJson(text, StoredUser::class.java)
                if (user == null || user.email.isNullOrBlank() || user.password.isNullOrBlank())
                    return 400 to message("Email and password are required")
                if (userWithEmail(user.email) != null) return 409 to message("This email is already registered")
                addUser(user.copy(id = null))
                return 200 to message("Registration successful")
            }
            "POST /login" -> {
                val f = form(text)
                val user = userWithEmail(f["email"])
                if (user == null || user.password != f["password"]) return 401 to message("Invalid email or password")
                return ok("Login successful", "token" to issueToken(user.id!!))
            }
            "POST /forgot-password" -> {
                val email = form(text)["email"]
                userWithEmail(email) ?: return 404 to message("No account with this email")
                send(email!!, "Password reset", "Reset your password: http://localhost:$port/reset-password/${UUID.randomUUID()}")
                return ok("Password reset link sent to $email")
            }
        }

        val me = tokens[exchange.requestHeaders.getFirst("Authorization")]?.let { id -> users.find { it.id == id } }
            ?: return 401 to message("Please log in again")
        val myId = me.id!!
        val id = path.split('/').getOrNull(2)
        val request = requests.find { it.id == id }
        return when {
            route == "GET /user" -> ok("Profile fetched", "user" to gson.toJsonTree(me.copy(password = null)).asJsonObject.apply {
                add("acceptedRequests", gson.toJsonTree(requests.filter { myId in it.donors }.map { it.id }))
            })
            route.matches(Regex("PUT /user/[^/]+")) -> {
                if (id != myId) return 403 to message("You can only update your own profile")
                val update = gson.fromJson(text, StoredUser::class.java) ?: StoredUser()
                update.phoneNumber?.let { me.phoneNumber = it }
                update.gender?.let { me.gender = it }
                update.state?.let { me.state = it }
                update.district?.let { me.district = it }
                update.pin?.let { me.pin = it }
                update.city?.let { me.city = it }
                update.available?.let { me.available = it }
                ok("Profile updated")
            }
            route == "DELETE /user" -> {
                requests.removeAll { it.userId == myId }
                requests.forEach { it.donors.remove(myId) }
                tokens.values.removeAll { it == myId }
                users.remove(me)
                ok("Account deleted")
            }
            route == "POST /user/email/otp" -> {
                val email = form(text)["email"]
                if (email.isNullOrBlank()) return 400 to message("Enter the new email address")
                if (userWithEmail(email) != null) return 409 to message("This email is already in use")
                val otpId = UUID.randomUUID().toString()
                val code = (100000..999999).random().toString()
                otps[otpId] = Otp(myId, email, code)
                send(email, "Email verification code", "Your verification code is $code")
                ok("Verification code sent to $email", "otpId" to otpId)
            }
            route == "POST /user/email/verify" -> {
                val check = gson.fromJson(text, OtpCheck::class.java) ?: OtpCheck()
                val otp = otps[check.otpId]
                if (otp == null || otp.userId != myId || otp.code != check.otp) return 400 to message("Invalid or expired code")
                otps.remove(check.otpId)
                if (userWithEmail(otp.email) != null) return 409 to message("This email is already in use")
                me.email = otp.email
                ok("Email updated")
            }
            route == "GET /requests" -> ok("Requests fetched", "requests" to requests.filter { it.userId != myId }.map { withRequester(it) })
            route == "POST /requests" -> {
                val new = gson.fromJson(text, StoredRequest::class.java) ?: return 400 to message("Request details are required")
                requests.add(new.copy(id = UUID.randomUUID().toString(), userId = myId, donors = mutableListOf()))
                ok("Request created")
            }
            route == "GET /requests/mine" -> ok("Requests fetched", "requests" to requests.filter { it.userId == myId })
            route == "GET /requests/accepted" -> ok("Donations fetched", "requests" to requests.filter { myId in it.donors }.map { withRequester(it) })
            request == null -> 404 to message("Request not found")
            route.matches(Regex("PUT /requests/[^/]+/toggle")) -> {
                if (request.userId == myId) return 400 to message("You cannot accept your own request")
                if (request.donors.remove(myId)) ok("Acceptance withdrawn")
                else { request.donors.add(myId); ok("Request accepted") }
            }
            request.userId != myId -> 403 to message("This is not your request")
            route.matches(Regex("GET /requests/[^/]+/donors")) ->
                ok("Donors fetched", "donors" to request.donors.map { d -> publicView(users.find { it.id == d }) })
            route.matches(Regex("DELETE /requests/[^/]+")) -> {
                requests.remove(request)
                ok("Request deleted")
            }
            else -> 404 to message("Not found")
        }
    }

    private fun send(to: String, subject: String, text: String) {
        outbox.add(Mail(to, subject, text))
        println("[outbox] to: $to | $subject | $text")
    }
}

fun main(args: Array<String>) {
    val standIn = BackendStandIn().start(args.firstOrNull()?.toInt() ?: 8080)
    println("Backend stand-in listening on http://localhost:${standIn.port}/")
}
