/*
 * Shows a camera barcode view and ends the activity on the first decoded barcode, returning its
 * text under EXTRA_CARD_NUMBER with RESULT_OK. The camera runs only between onResume and onPause,
 * and only with the CAMERA permission. When that permission is missing, the activity asks for it
 * on resume.
 */
package ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import io.uployal.galickasvigina.R
import ua.com.wl.dlp.databinding.ActivityBarcodeScannerBinding

/** Reads one barcode with the camera and answers its text under [EXTRA_CARD_NUMBER]. */
class BarcodeScannerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBarcodeScannerBinding
    private var torchOn = false

    /**
     * Registered as a field so it exists before the activity starts; a refusal finishes without a
     * result, which the caller sees as a cancelled scan.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) binding.barcodeView.resume() else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_barcode_scanner)
        binding.closeButton.setOnClickListener { finish() }
        binding.flashButton.setOnClickListener {
            // This flag is the only record of the torch; each tap flips it and switches the torch
            // to match.
            torchOn = !torchOn
            if (torchOn) binding.barcodeView.setTorchOn() else binding.barcodeView.setTorchOff()
        }
        binding.barcodeView.decodeSingle { result ->
            setResult(RESULT_OK, Intent().putExtra(EXTRA_CARD_NUMBER, result.text))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            binding.barcodeView.resume()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onPause() {
        // Pauses the camera view on every pause, whichever resume path started it.
        binding.barcodeView.pause()
        super.onPause()
    }

    companion object {
        const val EXTRA_CARD_NUMBER = "card_number"
    }
}
