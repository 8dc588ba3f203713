/*
 * Runs one card payment in the background. It validates the setup, reads the card and captures a
 * PIN through pinpad commands, stores the sale in the local database, posts an XML authorisation
 * request, and ends with a message on the pinpad. Control passes through runInternalValidations
 * and sendGcrCommand. Chip or contactless cards then go to callGocCommand, and stripe reads that
 * need a PIN go to callGpnCommand. After that come the authorisation post and
 * setTransactionStatus, then callFncCommand on the chip path only. Command requests and responses
 * are kept in fields so later steps can reuse them, and transactionObject is written to the DAO at
 * several points so the stored row follows the run. Any thrown exception lands in doInBackground's
 * catches and leaves success false; most throw sites first add their ErrorsEnum to errorsList.
 */
package stone.providers;

import android.app.Activity;

import com.library.R;

import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import stone.application.ConnectionPost;
import stone.application.enums.CardBrandEnum;
import stone.application.enums.EntryMode;
import stone.application.enums.ErrorsEnum;
import stone.application.enums.TransactionStatusEnum;
import stone.application.enums.TypeOfTransactionEnum;
import stone.application.xml.classes.AcceptorAuthorisationRequest;
import stone.application.xml.classes.AcceptorAuthorisationResponse;
import stone.application.xml.classes.Aid;
import stone.application.xml.classes.AidTable;
import stone.application.xml.classes.Brand;
import stone.application.xml.classes.BrandList;
import stone.application.xml.enums.ResponseCodeEnum;
import stone.cache.ApplicationCache;
import stone.database.transaction.TransactionDAO;
import stone.database.transaction.TransactionObject;
import stone.environment.factory.AuthorizeFactory;
import stone.exception.CommandResponseException;
import stone.exception.ValidationException;
import stone.providers.commands.CommandWriter;
import stone.providers.commands.StatusCommand;
import stone.providers.commands.dsp.DspRequestCommand;
import stone.providers.commands.dsp.DspResponseCommand;
import stone.providers.commands.fnc.FncRequestCommand;
import stone.providers.commands.fnc.FncResponseCommand;
import stone.providers.commands.gcr.GcrRequestCommand;
import stone.providers.commands.goc.GocRequestCommand;
import stone.providers.commands.goc.GocResponseCommand;
import stone.providers.commands.gpn.GpnEntry;
import stone.providers.commands.gpn.GpnRequestCommand;
import stone.providers.commands.gpn.GpnResponseCommand;
import stone.providers.commands.rmc.RmcRequestCommand;
import stone.providers.commands.rmc.RmcResponseCommand;
import stone.user.UserModel;
import stone.utils.GlobalInformations;
import stone.utils.Logger;
import stone.utils.PinpadObject;
import stone.utils.StoneTransaction;
import stone.utils.StopWatch;

public final class TransactionProvider extends ServiceAsyncTask {

	/**
	 * Application type codes sent in the GCR request: credit gets "1", and every other transaction
	 * type gets "2".
	 */
	public static final String TYPE_DEBIT = "2";
	public static final String TYPE_CREDIT = "1";
	/**
	 * Card type values from the GCR response that route the run to the GOC flow, whatever the PIN
	 * flag says.
	 */
	private final int EMV_ICC = 3;
	private final int EMV_CTLS = 6;

	StoneTransaction stoneTransaction;

	ApplicationCache applicationCache;
	/**
	 * Writer and reader share the pinpad's input and output streams. Both are created in
	 * doInBackground before any command is sent.
	 */
	CommandWriter commandWriter;
	CommandReader commandReader;

	/**
	 * Kept by sendGcrCommand so the GOC and GPN steps can reuse its amount, and GOC its acquirer
	 * index.
	 */
	GcrRequestCommand gcrRequestCommand;

	/**
	 * Null unless the matching command ran. doInBackground tests gocResponseCommand to tell the
	 * chip path from the stripe path.
	 */
	GocResponseCommand gocResponseCommand;
	FncResponseCommand fncResponseCommand;
	GpnResponseCommand gpnResponseCommand;
	GcrResponseCommand gcrResponseCommand;

	/**
	 * The second track split on '='. Element 0 is used as the card number for masking, the PIN
	 * request and the brand lookup; for example "1234567890123456=XYZ" gives "1234567890123456".
	 */
	String[] gcrSecondTrack;
	XmlBuilder xmlBuilder;

	TransactionDAO transactionDAO;
	TransactionObject transactionObject;
	StopWatch stopWatch = new StopWatch();

	/**
	 * Message written to the pinpad at the end of a run. When it is left null, the fallback text
	 * "RETIRE O CARTAO" is sent instead.
	 */
	String feedbackMessage = null;
	GocRequestCommand gocRequestCommand;
	UserModel userModel;
	PinpadObject pinpadObject;

	/**
	 * Content of the first action message in the authorisation response, exposed by
	 * getMessageFromAuthorize.
	 */
	private String messageFromAuthorize;

	/**
	 * Portuguese label set by setTransactionStatus for the authoriser's response code.
	 */
	private String statusAsString;

	/**
	 * Builds the cache, XML builder and DAO from the activity context and seeds transactionObject
	 * from the given transaction. The pinpad itself is only checked when the task runs.
	 */
	public TransactionProvider(Activity activity, StoneTransaction stoneTransaction, PinpadObject pinpadObject) {
		super(activity);
		setActivity(activity);
		this.stoneTransaction = stoneTransaction;
		this.applicationCache = new ApplicationCache(activity);
		this.xmlBuilder = new XmlBuilder(getContext());
		this.transactionDAO = new TransactionDAO(getContext());
		this.userModel = stoneTransaction.getUserModel();
		this.pinpadObject = pinpadObject;
		if (stoneTransaction != null) {
			transactionObject = new TransactionObject(stoneTransaction);
		}
	}

	/**
	 * Turns an amount in cents into text. For 123456, the value 1234.56 is formatted with '.'
	 * grouping and ',' decimals, giving the digits 1.234,56. The currency symbol is blanked, and
	 * any spacing follows the default locale's currency pattern.
	 */
	public static String getValue(Long amount) {
		NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
		decimalFormatSymbols.setCurrencySymbol("");
		decimalFormatSymbols.setGroupingSeparator('.');
		decimalFormatSymbols.setMonetaryDecimalSeparator(',');
		((DecimalFormat) numberFormat).setDecimalFormatSymbols(decimalFormatSymbols);
		return numberFormat.format(Double.parseDouble(amount.toString()) / 100);
	}


	@Override
	protected Object doInBackground(Object[] objects) {
		try {
			// The user model and the pinpad are checked first. Each failure adds its error and
			// throws, so the catch below ends the run with success false.
			if (this.userModel == null) {
				errorsList.add(ErrorsEnum.GENERIC_ERROR);
				if (GlobalInformations.sessionApplication.getUserModelList().size() > 0) {
					throw new Exception("Please, chose one userModel to pass in your stoneTransaction.setUserModel(YOUR_USER)");
				} else {
					throw new Exception("Your userModel is null, please check that.");
				}
			} else if (this.pinpadObject == null) {
				errorsList.add(ErrorsEnum.PINPAD_CONNECTION_NOT_FOUND);
				throw new Exception("Where's your Pinpad? I could not find it.");
			} else publishProgress("Aguardando o cart\u00e3o..");

			// The writer must exist before runInternalValidations, because that method sends a
			// display command through it.
			this.commandWriter = new CommandWriter(pinpadObject.getInputStream(), pinpadObject.getOutPutStream(), null);
			this.commandReader = new CommandReader(getContext(), pinpadObject.getInputStream(), pinpadObject.getOutPutStream());

			this.runInternalValidations();
			this.gcrResponseCommand = this.sendGcrCommand();
			// Only reached after a successful GCR, because sendGcrCommand throws on failure.
			this.gcrSecondTrack = this.gcrResponseCommand.getSecondTrack().split("=");

			publishProgress("Aguardando a senha..");
			// A stripe read that needs no PIN sends no PIN command at all, which leaves both the
			// GOC and GPN responses null for the authorisation request.
			if (this.gcrResponseCommand.getCardType() == EMV_ICC || this.gcrResponseCommand.getCardType() == EMV_CTLS) {
				this.callGocCommand(this.gcrRequestCommand.getAmount());
			} else if (this.gcrResponseCommand.getEntryMode() == EntryMode.MAGNETIC_STRIPE && this.isRequiredPin()) {
				this.callGpnCommand(this.gcrRequestCommand.getAmount());
			} else if (this.gcrResponseCommand.getEntryMode() == EntryMode.CHIP_N_PIN && this.isRequiredPin()) {
				// A chip card swiped on the stripe is refused once; the next swipe is accepted.
				if (this.applicationCache.readArchiveFromCache(GlobalInformations.FILE_TARGE_PASS) == null) {
					// Saving the marker is what lets the next stripe attempt through. That attempt
					// deletes the marker, so the attempt after it is refused again.
					errorsList.add(ErrorsEnum.PASS_TARGE_WITH_CHIP);
					this.applicationCache.saveObject(GlobalInformations.FILE_TARGE_PASS, "PassTargeWithChip");
					throw new CommandResponseException("User is trying to pass stripe on a card that possui chip");
				} else {
					applicationCache.deleteFile(GlobalInformations.FILE_TARGE_PASS);
					this.callGpnCommand(this.gcrRequestCommand.getAmount());
				}
			}

			// The row is inserted first to obtain an id. The last inserted id is read back and
			// assigned, and the filled fields are then written with update.
			transactionDAO.insert(transactionObject);
			transactionObject.setIdFromBase(transactionDAO.getLastTransactionId());
			transactionObject.setUserModelSale(stoneTransaction.getUserModel().getMerchantSak());
			transactionObject.setInstalmentTransaction(stoneTransaction.getInstalmentTransactionEnum());
			transactionObject.setTypeOfTransaction(stoneTransaction.getTypeOfTransaction());
			transactionObject.setCardHolderNumber(maskPan(gcrSecondTrack[0]));
			transactionObject.setRequestId(stoneTransaction.getRequestId());

			transactionDAO.update(transactionObject);

			transactionObject.setTime(GlobalInformations.FORMAT_HOUR.format(new Date()));
			transactionObject.setDate(GlobalInformations.FORMAT_DATE.format(new Date()));
			transactionObject.setCardHolderName(gcrResponseCommand.getCardHolderName());
			// An ARQC exists only on the chip path and is taken from the GOC EMV data. Malformed
			// TLV data throws and fails the run.
			if (gocResponseCommand != null) {
				this.transactionObject.setArcq(this.getArqc(gocResponseCommand.getEmvData()));
			}
			// The AID is looked up here but stored only after the authorisation fields are set
			// below.
			String aid = this.getAidFromRecidx(gcrResponseCommand.getRecidx());
			transactionObject.setCardBrand(this.getCardBrandByBin(gcrSecondTrack[0]));

			if (stoneTransaction.getEmailClient() != null) {
				if (stoneTransaction.getEmailClient().getSendTo() != null) {
					transactionObject.setEmailSent(stoneTransaction.getEmailClient().getSendTo());
				}
			}

			transactionDAO.update(transactionObject);

			publishProgress("Enviando transa\u00e7\u00e3o, por favor, aguarde..");
			// The stored transaction count is handed to the builder before the request is created.
			// Either the GOC or the GPN response may be null, depending on the path taken.
			xmlBuilder.setTotalOfTransactionsInBase(transactionDAO.getTransactionCount());
			AcceptorAuthorisationRequest requestAuthorize = xmlBuilder.createAuthorisationRequest(gcrResponseCommand, gocResponseCommand, gpnResponseCommand, stoneTransaction, userModel);

			transactionObject.setInstalmentType(requestAuthorize.getData().getAuthorisationRequest().getTransaction().getTransactionDetails().getRecurringTransaction().getInstalmentType());
			transactionObject.setInitiatorTransactionKey(requestAuthorize.getData().getAuthorisationRequest().getTransaction().getInitiatorTransactionIdentification());

			// The short name override is applied to the request object before serialisation, so it
			// reaches the posted XML.
			if (stoneTransaction.getShortName() != null)
				requestAuthorize.getData().getAuthorisationRequest().getEnvironment().getMerchant().getIdentification().setShortName(stoneTransaction.getShortName());

			String requestXml = xmlBuilder.serializeObject(new Class[]{AcceptorAuthorisationRequest.class}, requestAuthorize);
			ConnectionPost connectionPost = new ConnectionPost(getActivity());

			// The stopwatch brackets only the network post, and the elapsed time is stored on the
			// transaction.
			stopWatch.startCount();
			String response = connectionPost.execute(new AuthorizeFactory()
					.getEnvironment(getEnvironment())
					.getAuthorizationUrl(), requestXml);

			transactionObject.setTimeToPassTransaction(this.stopWatch.stopCountAndGetTime());

			AcceptorAuthorisationResponse authorizationResponse = (AcceptorAuthorisationResponse) xmlBuilder.deserializeXml(new Class[]{AcceptorAuthorisationResponse.class}, response);

			if (authorizationResponse == null) {
				errorsList.add(ErrorsEnum.NULL_RESPONSE);
				throw new Exception("Authorize response is null");

			} else if (authorizationResponse.getAcceptorRejection() != null) {
				// A rejection is saved to the row as REJECTED before throwing, so the stored
				// status survives the failed run.
				transactionObject.setTransactionStatus(TransactionStatusEnum.REJECTED);
				transactionDAO.update(transactionObject);
				errorsList.add(ErrorsEnum.ACCEPTOR_REJECTION);
				throw new Exception("Transaction rejected");
			}

			// Only the first action's message is kept.
			if (authorizationResponse.getData().getAuthorisationResponse().getTransactionResponse().getAction() != null) {
				messageFromAuthorize = authorizationResponse.getData().getAuthorisationResponse().getTransactionResponse().getAction().get(0).getMessageToPresent().getMessageContent();
			}

			transactionObject.setRecipientTransactionIdentification(authorizationResponse.getData().getAuthorisationResponse().getTransaction().getRecipientTransactionIdentification());
			transactionObject.setAuthorizationCode(authorizationResponse.getData().getAuthorisationResponse().getTransactionResponse().getAuthorisationResult().getAuthorisationCode());
			transactionObject.setIccRelatedData(authorizationResponse.getData().getAuthorisationResponse().getTransaction().getTransactionDetails().getIccRelatedData());
			transactionObject.setTransactionReference(authorizationResponse.getData().getAuthorisationResponse().getTransaction().getTransactionIdentification().getTransactionReference());
			transactionObject.setAid(aid);
			transactionObject.setActionCode(authorizationResponse.getData().getAuthorisationResponse().getTransactionResponse().getAuthorisationResult().getResponseToAuthorisation().getResponseReason());

			// Must run before callFncCommand, because it sets the command action code that FNC
			// passes back to the pinpad as the authorisation response code.
			this.setTransactionStatus(authorizationResponse);
			// FNC runs only on the chip path. Decision 1 or 2 downgrades the status to DECLINED,
			// which reaches the database at the final update.
			if (gocResponseCommand != null) {
				this.callFncCommand(authorizationResponse, gocRequestCommand);

				if (fncResponseCommand != null) {
					if (fncResponseCommand.getStatus() == StatusCommand.COMMAND_OK) {
						switch (fncResponseCommand.getDecision()) {
							case 0:
								feedbackMessage = "TRANSAC APROVADA";
								break;
							case 1:
								feedbackMessage = "TRANSAC NEGADA PELO CARTAO";
								transactionObject.setTransactionStatus(TransactionStatusEnum.DECLINED);
								break;
							case 2:
								feedbackMessage = "TRANSAC NEGADA PELA REDE";
								transactionObject.setTransactionStatus(TransactionStatusEnum.DECLINED);
								break;
						}

					} else {
						switch (fncResponseCommand.getStatus()) {
							case StatusCommand.INVALID_CARD:
								feedbackMessage = "CARTAO ESTA INVALIDADO";
								break;
							case StatusCommand.ICC_WITH_PROBLEM:
								feedbackMessage = "ICC COM PROBLEMAS";
								break;
						}
					}
				} else {
					// "00" and "10" are the codes setTransactionStatus assigns for Approved and
					// PartialApproved.
					if (transactionObject.getCommandActionCode().equals("00") || transactionObject.getCommandActionCode().equals("10")) {
						feedbackMessage = "TRANSAC APROVADA";
					} else {
						feedbackMessage = "TRANSAC NEGADA";
					}
					errorsList.add(ErrorsEnum.ERROR_RESPONSE_COMMAND);
					throw new Exception("Your FNC response is null");
				}
			}
			// The RMC reply is read to complete the exchange, but its content isn't checked. Any
			// decision or status not matched above leaves feedbackMessage null, so the default
			// text is sent.
			if (feedbackMessage != null) {
				RmcRequestCommand rmcRequestCommand = new RmcRequestCommand();
				rmcRequestCommand.setMessage(feedbackMessage);
				commandWriter.writeRequest(rmcRequestCommand);
				RmcResponseCommand rmcResponseCommand = (RmcResponseCommand) commandReader.getResponse();
			} else {
				RmcRequestCommand rmcRequestCommand = new RmcRequestCommand();
				rmcRequestCommand.setMessage("RETIRE O CARTAO");
				commandWriter.writeRequest(rmcRequestCommand);
				RmcResponseCommand rmcResponseCommand = (RmcResponseCommand) commandReader.getResponse();
			}

			// For TICKET cards on the chip path, the ARQC is also stored as the CNE.
			if (transactionObject.getCardBrand().equals(CardBrandEnum.TICKET) && this.gocResponseCommand != null) {
				transactionObject.setCne(getArqc(this.gocResponseCommand.getEmvData()));
			}
			// This final update persists changes made after setTransactionStatus, such as a card
			// or network decline and the CNE.
			transactionDAO.update(transactionObject);

			// Reached only when every step above has completed.
			success = true;

		} catch (final UnknownHostException unknownHostException) {
			// A host name that could not be resolved is reported as a connectivity error, and the
			// stack trace is saved.
			errorsList.add(ErrorsEnum.CONNECTIVITY_ERROR);
			unknownHostException.printStackTrace();
			Logger.saveStackTrace(getContext(), unknownHostException);

		} catch (final Exception e) {
			// Other failures are only logged here; their error codes were added at the throw
			// sites.
			e.printStackTrace();
			Logger.saveStackTrace(getContext(), e);

		}
		// Returns the success flag, which the try block sets to true only at its last step.
		return success;
	}

	/**
	 * Sends FNC so the pinpad can finish the chip flow with the issuer reply. When the
	 * authorisation response carries ICC data, that data is sent with the GOC tag list; otherwise
	 * both are sent empty. The response is stored in fncResponseCommand, and a failing status goes
	 * to discoverError before a CommandResponseException is thrown.
	 */
	private FncResponseCommand callFncCommand(AcceptorAuthorisationResponse response, GocRequestCommand gocRequestCommand) throws CommandResponseException {
		FncRequestCommand fncRequestCommand = new FncRequestCommand();
		String iccData = response.getData().getAuthorisationResponse().getTransaction().getTransactionDetails().getIccRelatedData();
		if (iccData != null) {
			fncRequestCommand.setTags(gocRequestCommand.getTags1());
			fncRequestCommand.setIssuerDataEmv(iccData);
		} else {
			fncRequestCommand.setTags("");
			fncRequestCommand.setIssuerDataEmv("");
		}
		fncRequestCommand.setCommunicationStatus("0");
		// This value comes from setTransactionStatus, so that method must have run first.
		fncRequestCommand.setAuthorizationResponseCode(transactionObject.getCommandActionCode());
		commandWriter.writeRequest(fncRequestCommand);
		fncResponseCommand = (FncResponseCommand) commandReader.getResponse();
		if (fncResponseCommand.sucessInRequest()) {
			return fncResponseCommand;
		} else {
			this.discoverError(fncResponseCommand.getStatus());
			throw new CommandResponseException("You got error: " + fncResponseCommand.getStatus() + " in your request. Check the documentation for more details.");
		}
	}

	@Override
	protected void onPostExecute(Object o) {
		super.onPostExecute(o);
		this.transactionDAO.close();
	}

	/**
	 * Maps the authoriser's response code to a stored status, a label and a two-character action
	 * code. Approved gives "00", PartialApproved gives "10", and Declined and TechnicalError give
	 * "05". Any other code only sets the label "Desconhecido" and leaves the status and action
	 * code as they were. The row is updated in every case.
	 */
	private void setTransactionStatus(AcceptorAuthorisationResponse authorizationResponse) {
		ResponseCodeEnum code = authorizationResponse.getData().getAuthorisationResponse().getTransactionResponse().getAuthorisationResult().getResponseToAuthorisation().getResponse();
		switch (code) {

			case Declined:
				statusAsString = "Negado";
				transactionObject.setTransactionStatus(TransactionStatusEnum.DECLINED);
				transactionObject.setCommandActionCode("05");
				break;

			case Approved:
				statusAsString = "Aprovado";
				transactionObject.setTransactionStatus(TransactionStatusEnum.APPROVED);
				transactionObject.setCommandActionCode("00");
				break;

			case PartialApproved:
				statusAsString = "Parcialmente aprovado";
				transactionObject.setTransactionStatus(TransactionStatusEnum.PARTIAL_APPROVED);
				transactionObject.setCommandActionCode("10");
				break;

			case TechnicalError:
				statusAsString = "Erro técnico";
				transactionObject.setTransactionStatus(TransactionStatusEnum.TECHNICAL_ERROR);
				transactionObject.setCommandActionCode("05");
				break;
			default:
				statusAsString = "Desconhecido";
				break;
		}
		transactionDAO.update(transactionObject);
	}


	/**
	 * Requests PIN entry for a stripe card, using the card number from the second track and a
	 * prompt built from the amount. Amounts of up to seven digits become "VALOR:" plus the value
	 * right-aligned in ten columns plus "senha:", so 1500 gives "VALOR:" + "     15,00" +
	 * "senha:", locale spacing aside. Longer amounts are left-aligned in sixteen columns. The
	 * response is kept in gpnResponseCommand, and a failing status throws after discoverError.
	 */
	private GpnResponseCommand callGpnCommand(Long amount) throws CommandResponseException {
		GpnRequestCommand gpnRequestCommand = new GpnRequestCommand();
		gpnRequestCommand.setMethod(3L);
		gpnRequestCommand.setKeyidx(16L);
		gpnRequestCommand.setWkenc("00000000000000000000000000000000");
		gpnRequestCommand.setPan(gcrSecondTrack[0]);
		String message;
		if (amount.toString().length() <= 7) {
			message = "VALOR:" + padLeft(getValue(amount), ' ', 10) + "senha:";
		} else {
			message = padRight(getValue(amount), ' ', 16) + "senha:";
		}

		gpnRequestCommand.entriesList.add(new GpnEntry(4L, 12L, message));
		commandWriter.writeRequest(gpnRequestCommand);

		gpnResponseCommand = (GpnResponseCommand) commandReader.getResponse();
		if (gpnResponseCommand.sucessInRequest()) {
			return gpnResponseCommand;
		} else {
			this.discoverError(gpnResponseCommand.getStatus());
			throw new CommandResponseException("You got error: " + gpnResponseCommand.getStatus() + " in your request. Check the documentation for more details.");
		}
	}

	/**
	 * Starts chip or contactless processing with a PIN prompt of "R$" plus the formatted amount,
	 * along with fixed processing options. The acquirer index is parsed from the stored GCR
	 * request, so sendGcrCommand must have run first. Request and response are kept in fields: FNC
	 * reuses the request's tag list, and doInBackground reads the response's EMV data.
	 */
	private GocResponseCommand callGocCommand(Long amount) throws CommandResponseException {
		gocRequestCommand = new GocRequestCommand();
		gocRequestCommand.setAcrprPinMsg("R$" + getValue(amount));
		gocRequestCommand.setAcrprPinMsg2("PIN:");
		gocRequestCommand.setAcrprBypassPin(false);
		gocRequestCommand.setCashback(0L);
		gocRequestCommand.setConnect(false);
		gocRequestCommand.setExclist(false);
		gocRequestCommand.setFlrlimit("0");
		gocRequestCommand.setKeyidx(16L);
		gocRequestCommand.setMethod(3L);
		gocRequestCommand.setMtpbrs(0);
		gocRequestCommand.setRiskman(false);
		gocRequestCommand.setTags1("5F2A82959A9C9F029F109F1A9F269F339F369F379F279F349F0B");
		gocRequestCommand.setTpbrs(0);
		gocRequestCommand.setTvbrs("0");
		gocRequestCommand.setWkenc("0");
		gocRequestCommand.setAmount(amount);
		gocRequestCommand.setGcrAcqidx(Integer.parseInt(gcrRequestCommand.getAcqidxreq()));
		commandWriter.writeRequest(gocRequestCommand);
		gocResponseCommand = (GocResponseCommand) commandReader.getResponse();
		if (gocResponseCommand.sucessInRequest()) {
			return gocResponseCommand;
		} else {
			this.discoverError(gocResponseCommand.getStatus());
			throw new CommandResponseException("You got error: " + gocResponseCommand.getStatus() + " in your request. Check the documentation for more details.");
		}
	}

	/**
	 * Asks the pinpad to read a card for the transaction amount, with the application type chosen
	 * from the transaction type. A failing status goes to discoverError before a
	 * CommandResponseException is thrown.
	 */
	private GcrResponseCommand sendGcrCommand() throws CommandResponseException {
		GcrRequestCommand gcrRequestCommand = new GcrRequestCommand();
		gcrRequestCommand.setAcqidxreq("16");
		// Parsed with Long.parseLong, so the amount string must hold digits only. A value of 1500
		// is sent as 1500 cents and later shown as 15,00.
		gcrRequestCommand.setAmount(Long.parseLong(this.stoneTransaction.getAmount()));
		if (this.stoneTransaction.getTypeOfTransaction() == TypeOfTransactionEnum.CREDIT) {
			gcrRequestCommand.setApptypreq(TYPE_CREDIT);

		} else {
			gcrRequestCommand.setApptypreq(TYPE_DEBIT);
		}
		// Stored in the field before writing, so the GOC and GPN steps and getGcrRequestCommand
		// see this request.
		this.gcrRequestCommand = gcrRequestCommand;
		commandWriter.writeRequest(gcrRequestCommand);
		GcrResponseCommand gcrResponseCommand = (GcrResponseCommand) commandReader.getResponse();
		if (gcrResponseCommand.sucessInRequest()) {
			return gcrResponseCommand;
		} else {
			this.discoverError(gcrResponseCommand.getStatus());
			throw new CommandResponseException("You got error: " + gcrResponseCommand.getStatus() + " in your request. Check the documentation for more details.");
		}
	}

	/**
	 * Checks run in this order, and the first failure adds its error and throws: merchant
	 * activation file, AID/CAPK tables, user model, pinpad list, a live pinpad reply, then the
	 * amount.
	 */
	private void runInternalValidations() throws ValidationException {
		if (applicationCache.readArchiveFromCache(GlobalInformations.FILE_MERCHANT) == null) {
			errorsList.add(ErrorsEnum.NO_ACTIVE_APPLICATION);
			throw new ValidationException(" If you don't run ActiveApplicationProvider.\nRun to active your application and can pass transactions.");
		} else if (!applicationCache.checkIfHasTables()) {
			errorsList.add(ErrorsEnum.TABLES_NOT_FOUND);
			throw new ValidationException("Tables AID or CAPK not found.\nTo download tables, run the DownloadTablesProvider.");
		} else if (userModel == null) {
			errorsList.add(ErrorsEnum.UNKNOWN_TYPE_OF_USER);
			throw new ValidationException("Maybe you forgot to call StoneStart");
		} else if (GlobalInformations.getPinpadListSize() == null) {
			errorsList.add(ErrorsEnum.PINPAD_CONNECTION_NOT_FOUND);
			throw new ValidationException("Connection not found with Pinpad. Try call BluetoothConnectionProvider.");
		} else {
			try {
				// A display probe with the reader timeout set to 300, restored to the default
				// after the read. Any exception inside the try, including the ValidationException
				// for a failed reply, is caught below, which clears the pinpad list.
				commandWriter.writeRequest(new DspRequestCommand().setMessage("PROCESSANDO.."));
				this.commandReader.changeDefaultTimeOutReader(300);
				DspResponseCommand dspResponseCommand = (DspResponseCommand) commandReader.getResponse();
				this.commandReader.returnToDefaultTimeOut();
				if (!dspResponseCommand.sucessInRequest()) {
					throw new ValidationException("Connection not found with Pinpad. Try call BluetoothConnectionProvider.");
				}
			} catch (Exception e) {
				GlobalInformations.removeAllPinpadsFromList();
				errorsList.add(ErrorsEnum.PINPAD_CONNECTION_NOT_FOUND);
				throw new ValidationException("Connection not found with Pinpad. Try call BluetoothConnectionProvider.");
			}
			if (this.stoneTransaction.getAmount() == null) {
				errorsList.add(ErrorsEnum.INVALID_AMOUNT);
				throw new ValidationException("Your amount in StoneTransaction is null");
			} else {
				String amount = this.stoneTransaction.getAmount();
				if (amount.equals("")) {
					errorsList.add(ErrorsEnum.INVALID_AMOUNT);
					throw new ValidationException("Your amount in StoneTransaction is " + stoneTransaction.getAmount() + ". This isn't a valid value.");
				} else {
					// The amount must not be zero after stripping "R$", "," and "." from the
					// trimmed value. "0,00" becomes "000", which is 0 and is rejected, while
					// "15,00" becomes 1500 and passes. A value that doesn't parse throws
					// NumberFormatException, which still fails the run in doInBackground.
					if (Integer.parseInt(amount.trim().replace("R$", "").replace(",", "").replace(".", "")) == 0) {
						errorsList.add(ErrorsEnum.INVALID_AMOUNT);
						throw new ValidationException("Your amount in StoneTransaction is " + stoneTransaction.getAmount() + ". This isn't a valid value.");
					}

				}
			}
		}
	}

	public GcrRequestCommand getGcrRequestCommand() {
		return gcrRequestCommand;
	}

	/**
	 * Prepends c until the length is reached, and returns longer strings unchanged.
	 * padLeft("15,00", ' ', 10) gives five spaces followed by "15,00".
	 */
	private String padLeft(String s, char c, int length) {
		while (s.length() < length) s = c + s;
		return s;
	}

	/**
	 * Appends c until the length is reached, and returns longer strings unchanged.
	 */
	private String padRight(String s, char c, int length) {
		while (s.length() < length) s += c;
		return s;
	}

	/**
	 * Keeps up to six leading and four trailing characters and stars the middle, so
	 * "1234567890123456" becomes "123456******3456". A value of ten or fewer characters leaves no
	 * middle and comes back as it was: for "12345", end is 4 and start is 1, so nothing is
	 * starred. Null yields null.
	 */
	private String maskPan(String pan) {
		if (pan == null) return null;
		int end = Math.min(4, pan.length());
		int start = Math.min(6, pan.length() - end);
		StringBuilder masked = new StringBuilder(pan.substring(0, start));
		for (int i = start; i < pan.length() - end; i++) masked.append('*');
		masked.append(pan.substring(pan.length() - end));
		return masked.toString();
	}

	/**
	 * True when the first digit of the service code is 2 or 6. A non-digit first character throws
	 * NumberFormatException.
	 */
	private boolean isEmv(String serviceCode) {
		switch (Integer.parseInt(serviceCode.substring(0, 1))) {
			case 2:
				return true;
			case 6:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Delegates to the GCR response, so it is only valid after sendGcrCommand has stored it.
	 */
	private boolean isRequiredPin() {
		return this.gcrResponseCommand.needPassword();
	}

	/**
	 * Reads the bundled brand_list resource on each call and takes the first six digits as the
	 * BIN, or the whole number when it has six digits or fewer. It returns the brand of the first
	 * range, in list order, that contains the BIN, or UNKNOWN when none does. For example,
	 * "1234567890" gives the BIN 123456.
	 */
	private CardBrandEnum getCardBrandByBin(String number) {
		XmlBuilder xmlBuilder = new XmlBuilder(this.getContext());
		ApplicationCache applicationCache = new ApplicationCache(this.getContext());
		String file = applicationCache.readRawTextFile(this.getContext().getResources().openRawResource(R.raw.brand_list));
		BrandList brandList = (BrandList) xmlBuilder.deserializeXml(new Class[]{BrandList.class}, file);

		int bin = number.length() > 6 ? Integer.parseInt(number.substring(0, 6)) : Integer.parseInt(number);
		for (Brand brand : brandList.brands) {
			for (Brand.Range range : brand.ranges) {
				if ((range.initialRange.intValue() <= bin) && (bin <= range.finalRange.intValue())) {
					return brand.brand;
				}
			}
		}
		return CardBrandEnum.UNKNOWN;
	}

	public String getMessageFromAuthorize() {
		return messageFromAuthorize;
	}

	public String getStatusAsString() {
		return statusAsString;
	}

	/**
	 * Scans the cached AID table for the first row whose recidx parses to the given index. It
	 * returns that row's application id, or null when no row matches.
	 */
	private String getAidFromRecidx(int recidx) {
		AidTable aidTable = this.getAidTable();
		for (Aid row : aidTable.aids) {
			if (Integer.parseInt(row.getRecidx()) == recidx) {
				return row.getApplicationId();
			}
		}
		return null;
	}

	/**
	 * Reads the AID table XML from the application cache and deserialises it fresh on every call.
	 */
	private AidTable getAidTable() {
		XmlBuilder xmlBuilder = new XmlBuilder(this.getContext());
		String aidCached = this.applicationCache.readArchiveFromCache(GlobalInformations.FILE_TABLE_AID);
		return (AidTable) xmlBuilder.deserializeXml(new Class[]{AidTable.class}, aidCached);
	}

	// Parses the hex TLV data and returns the value of tag 9F26.
	private String getArqc(String emvData) {
		if (emvData != null && emvData.length() % 2 == 0) {
			Map<String, String> emvTags = new HashMap<String, String>();
			int i = 0;
			while (i < emvData.length()) {
				try {
					// Reads a one-byte tag. When the low five bits are all set, the next byte
					// belongs to the tag too: "9F" gives 0x9F & 0x1F == 0x1F, so "9F26" is read.
					String tag = emvData.substring(i, i += 2);
					if ((Integer.parseInt(tag, 16) & 0x1F) == 0x1F) {
						tag += emvData.substring(i, i += 2);
					}

					String len = emvData.substring(i, i += 2);

					int vLen = Integer.parseInt(len, 16);

					// Handles the long-form length. For "81FF", 0x81 minus 0x80 says one following
					// byte holds the length, giving 255 bytes.
					if (vLen > 0x7F) {
						vLen -= 0x80;
						len = emvData.substring(i, i += (vLen * 2));
						vLen = Integer.parseInt(len, 16);
					}

					// The byte count is doubled because each byte takes two hex characters. For
					// "9F2602ABCD" the value is "ABCD", and a repeated tag overwrites its earlier
					// value.
					vLen *= 2;
					String value = emvData.substring(i, i += vLen);
					emvTags.put(tag, value);
				} catch (NumberFormatException e) {
					// Parse and bounds errors are rethrown unchecked, and doInBackground turns
					// them into a failed run.
					throw new RuntimeException("Error parsing number", e);
				} catch (IndexOutOfBoundsException e) {
					throw new RuntimeException("Error processing field", e);
				}
			}
			return emvTags.get("9F26").toString();
		} else {
			// Null or odd-length input is rejected before parsing, because every byte needs two
			// hex digits.
			throw new RuntimeException("Invalid tlv, null or odd length");
		}
	}

	/**
	 * Read from transactionObject, so it reflects the last status written during the run,
	 * including REJECTED or DECLINED.
	 */
	public TransactionStatusEnum getTransactionStatus() {
		return this.transactionObject.getTransactionStatus();
	}

	public String getAuthorizationCode() {
		return this.transactionObject.getAuthorizationCode();
	}

	/**
	 * Shows a message on the pinpad and reads the DSP reply to complete the exchange; the reply is
	 * not checked.
	 */
	private void writePinpadDisplay(String messageToWrite) {
		DspRequestCommand dspRequestCommand = new DspRequestCommand();
		dspRequestCommand.setMessage(messageToWrite);
		this.commandWriter.writeRequest(dspRequestCommand);
		DspResponseCommand responseDsp = (DspResponseCommand) this.commandReader.getResponse();
	}
}
