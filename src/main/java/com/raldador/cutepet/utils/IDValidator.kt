/*
 * Validates a name and ID number in four steps: the regex form of both strings, a strict parse of
 * the birth date, a check that the date is not in the future, and the weighted mod-11 check digit.
 * The age is stored only when every step passes.
 */
package com.raldador.cutepet.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Checks a Chinese name with an 18-digit resident ID number.
 */
class IDValidator {

    companion object {
        /**
         * Chinese characters, with "·" between the parts of a name.
         */
        const val regexChineseName = "^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$"

        /**
         * Area code, birth date yyyyMMdd, sequence number and check digit (0-9 or X).
         */
        const val regex18 = "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$"

        /**
         * One weight for each of the first 17 digits.
         */
        private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        /**
         * Indexed by sum % 11: remainder 0 gives '1' and remainder 2 gives 'X'.
         */
        private const val CHECK_CODES = "10X98765432"
    }

    /**
     * True when the name and the number have the right form, the birth date is a real day not in
     * the future and the last digit matches the check digit of the first 17. The holder's age in
     * whole years is then kept in Configs "idCardAge".
     */
    fun isValidatedIdCard(name: String, idNumber: String): Boolean {
        if (!name.matches(Regex(regexChineseName)) || !idNumber.matches(Regex(regex18))) {
            return false
        }
        val birthFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        // Non-lenient, so a date the regex allows but the calendar lacks, such as 19990230, fails
        // to parse instead of rolling over.
        birthFormat.isLenient = false
        val birthDate = try {
            birthFormat.parse(idNumber.substring(6, 14))
        } catch (e: Exception) {
            null
        } ?: return false
        val birth = Calendar.getInstance().apply { time = birthDate }
        val today = Calendar.getInstance()
        if (birth.after(today)) {
            return false
        }
        var sum = 0
        for (i in 0 until 17) {
            sum += (idNumber[i] - '0') * WEIGHTS[i]
        }
        // For example, a sum of 189 gives 189 % 11 = 2, so the last character must be X or x.
        if (CHECK_CODES[sum % 11] != idNumber[17].uppercaseChar()) {
            return false
        }
        var age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        val month = today.get(Calendar.MONTH)
        val birthMonth = birth.get(Calendar.MONTH)
        // The age is one less until this year's birthday: someone born 2000-06-15 is 23 on
        // 2024-06-14 and 24 on 2024-06-15.
        if (month < birthMonth || month == birthMonth && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--
        }
        // Written only on success. A failed check leaves the earlier stored age in place.
        Configs.getInstance().encode("idCardAge", age)
        return true
    }
}
