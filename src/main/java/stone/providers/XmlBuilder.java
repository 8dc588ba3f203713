package stone.providers;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import stone.application.enums.InstalmentTransactionEnum;
import stone.application.xml.classes.AcceptorAuthorisationRequest;
import stone.application.xml.classes.AcceptorAuthorisationRequestData;
import stone.application.xml.classes.AcceptorCancellationAdvice;
import stone.application.xml.classes.AcceptorCancellationAdviceData;
import stone.application.xml.classes.AuthenticationData;
import stone.application.xml.classes.AuthorisationRequestData;
import stone.application.xml.classes.CancellationAdviceData;
import stone.application.xml.classes.CardData;
import stone.application.xml.classes.CardholderIdentificationData;
import stone.application.xml.classes.CardholderOnLinePINData;
import stone.application.xml.classes.ContextData;
import stone.application.xml.classes.EncryptedContentData;
import stone.application.xml.classes.EncryptedPINBlockData;
import stone.application.xml.classes.EnvelopedDataData;
import stone.application.xml.classes.Enviroment;
import stone.application.xml.classes.GenericIdentification;
import stone.application.xml.classes.Header;
import stone.application.xml.classes.KekData;
import stone.application.xml.classes.KekIdentificationData;
import stone.application.xml.classes.MerchantData;
import stone.application.xml.classes.OriginalTransactionData;
import stone.application.xml.classes.PaymentContextData;
import stone.application.xml.classes.PlainCardData;
import stone.application.xml.classes.PoiData;
import stone.application.xml.classes.RecipientData;
import stone.application.xml.classes.RecurringTransactionData;
import stone.application.xml.classes.SaleContextData;
import stone.application.xml.classes.TrackData;
import stone.application.xml.classes.TransactionData;
import stone.application.xml.classes.TransactionDetailsData;
import stone.application.xml.classes.TransactionIdentificationData;
import stone.application.xml.enums.AccountTypeEnum;
import stone.application.xml.enums.AuthenticationMethodCodeEnum;
import stone.application.xml.enums.ContentTypeEnum;
import stone.application.xml.enums.InstalmentTypeEnum;
import stone.application.xml.enums.MessageFunctionCodeEnum;
import stone.application.xml.enums.PoiCardDataReadingCodeEnum;
import stone.application.xml.enums.TransactionTypeEnum;
import stone.providers.commands.goc.GocResponseCommand;
import stone.providers.commands.gpn.GpnResponseCommand;
import stone.user.UserModel;
import stone.utils.GlobalInformations;
import stone.utils.Logger;
import stone.utils.Stone;
import stone.utils.StoneCancellation;
import stone.utils.StoneTransaction;

/**
 * Builds the XML-mapped request objects sent for authorisation and cancellation, and converts
 * those objects to and from XML with XStream. The Context is used to read the device id and to
 * save stack traces when an initiator key is generated.
 */
public class XmlBuilder {
	private Context context;
	private long totalOfTransactionsInBase;
	public XmlBuilder(Context context) {
		this.context = context;
	}
	
	/**
	 * Deserialize a xml string to an Object
	 * @param classArray List with Classes required for the serialization
	 * @param xml xml as string
	 * @return Object deserialized
	 */
	public Object deserializeXml(Class[] classArray, String xml) {
		// A new XStream is built on every call, so the allowed types and annotations for one call
		// never carry over to the next.
		XStream xstream = new XStream(new DomDriver());
		// Default security rejects every type that is not explicitly allowed. The two lines below
		// must stay after this call, otherwise fromXML refuses the listed classes.
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypes(classArray);
		// Whole packages are allowed as well as the listed classes, so nested element types from
		// the same packages can be deserialized without listing each one.
		xstream.allowTypesByWildcard(packagePatterns(classArray));
		xstream.processAnnotations(classArray);
		return xstream.fromXML(xml);
	}
	
	/**
	 * Builds the wildcard patterns for the packages of the informed classes
	 * @param classArray List with Classes required for the serialization
	 * @return Patterns matching the classes of each package
	 */
	private static String[] packagePatterns(Class[] classArray) {
		// The result has one pattern per class, in the same order as classArray. Two classes from
		// the same package produce a duplicate pattern.
		String[] patterns = new String[classArray.length];
		for (int i = 0; i < classArray.length; i++) {
			String name = classArray[i].getName();
			int index = name.lastIndexOf('.');
			// For "a.b.Header" this gives "a.b.*". A class in the default package has no dot, so
			// its bare name is used as the pattern.
			patterns[i] = index < 0 ? name : name.substring(0, index + 1) + "*";
		}
		return patterns;
	}
	
	/**
	 * Serialize the object informed to an xml string
	 * @param classArray List with Classes required for the serialization
	 * @param objectToSerialize Object to be serialized
	 * @return The resulting xml string
	 */
	public String serializeObject(Class[] classArray, Object objectToSerialize) {
		// No security setup is needed here because toXML only writes the given object.
		XStream xstream = new XStream(new DomDriver());
		xstream.processAnnotations(classArray);
		String xml = xstream.toXML(objectToSerialize);
		// Only the class and size are logged, when the user and pinpad lists exist, at least one
		// pinpad is present and the first user's code equals 1908; the XML may hold card data.
		if(Stone.sessionApplication.getUserModelList() != null && Stone.getPinpadListSize() != null ) {
			if(Stone.getPinpadListSize() > 0 && Stone.getUserModel(0).getUserCode() == 1908) {
				Log.d("XmlBuilder", objectToSerialize.getClass().getSimpleName() + ": " + xml.length() + " characters");
			}
		}
		return xml;
	}
	
	/**
	 * Gets the application Context
	 * @return Context instance
	 */
	public Context getContext() {
		return context;
	}
	
	/**
	 *  Mount the xml to authorization request
	 * @param gcrResponseCommand Data obtained from the GCR command
	 * @param gocResponseCommand Data obtained from the GOC command
	 * @param gpnResponseCommand Data obtained from the GPN command
	 * @param stoneTransaction Transaction data
	 * @param userModel Merchant Data
	 * @return The resulting AcceptorAuthorisationRequest object
	 */
	public AcceptorAuthorisationRequest createAuthorisationRequest(GcrResponseCommand gcrResponseCommand, GocResponseCommand gocResponseCommand, GpnResponseCommand gpnResponseCommand, StoneTransaction stoneTransaction, UserModel userModel) {
		AcceptorAuthorisationRequest acceptorAuthorisationRequest = new AcceptorAuthorisationRequest();
		SimpleDateFormat formatCardExpirationDate = new SimpleDateFormat("yyyy-MM");
		
		String saleAffiliationKey = userModel.getMerchantSak();
		
		acceptorAuthorisationRequest.setData(new AcceptorAuthorisationRequestData());
		
		// Header (od dados "acquirer" para "acceptor")
		acceptorAuthorisationRequest.getData().setHeader(new Header());
		acceptorAuthorisationRequest.getData().getHeader().setMessageFunction(MessageFunctionCodeEnum.AuthorisationRequest);
		// seta a versão do protocolo
		acceptorAuthorisationRequest.getData().getHeader().setProtocolVersion("2.0");
		
		// aqui é criado um novo AuthorisationRequestData para representar o no "data/authorisationRequest"
		acceptorAuthorisationRequest.getData().setAuthorisationRequest(new AuthorisationRequestData());
		
		// This element allows providing details on "sale context" and "payment context".
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().setContext(new ContextData());
		
		// This element allows providing details related to the payment context.
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getContext().setPaymentContext(new PaymentContextData());
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getContext().getPaymentContext().setCardDataEntryMode(getCardType(gcrResponseCommand.getCardType()));
		
		// This element allows providing details related to the sale context.
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getContext().setSaleContext(new SaleContextData());
				
		// informa a chave do merchant
		if(stoneTransaction.getRequestId() == null)
			acceptorAuthorisationRequest.getData().getAuthorisationRequest().getContext().getSaleContext().setSaleIdentification(saleAffiliationKey);
		else
			acceptorAuthorisationRequest.getData().getAuthorisationRequest().getContext().getSaleContext().setSaleIdentification(stoneTransaction.getRequestId());

		// This element allows providing details related to the transaction environment.
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().setEnvironment(new Enviroment());
		// É aqui que são anexadas as informações do cartão
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getEnvironment().setCard(new CardData());
		// This element allows providing details about the plain card data
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getEnvironment().getCard().setPlainCardData(new PlainCardData());
		// getSecondTrack() must not be null at this point; its null check below only guards adding
		// the track data. The PAN is the text before the first "="; with no "=", the whole trimmed
		// track is used as the PAN.
		String[] secondTrackParts = gcrResponseCommand.getSecondTrack().split("=");
		// string que contém o número dos cartões sem caras especiais
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getEnvironment().getCard().getPlainCardData().setPan(secondTrackParts[0].trim());
		
		// informa a data de expiracão do cartão 2016-11
		if(gcrResponseCommand.getExpirationDate() != null){
			// The expiry date is written as "yyyy-MM", for example "2016-11". When the card gives
			// no expiry date, the current month is sent instead.
			String cardExpirationDate = formatCardExpirationDate.format(gcrResponseCommand.getExpirationDate());
			acceptorAuthorisationRequest.getData().getAuthorisationRequest().getEnvironment().getCard().getPlainCardData().setExpiryDate(cardExpirationDate);
		}else
			acceptorAuthorisationRequest.getData().getAuthorisationRequest().getEnvironment().getCard().getPlainCardData().setExpiryDate(formatCardExpirationDate.format(new Date()));
			
		// This element carries one track of information. The track number determines which track of information is carried. Multiple tracks require multiple elements.
		if(gcrResponseCommand.getFirstTrack() != null && !gcrResponseCommand.getFirstTrack().trim().equals("")){
			// Tracks are numbered 1 to 3 and trimmed. Null or blank tracks are left out, so the
			// list can hold zero to three entries.
			acceptorAuthorisationRequest.getData().getAuthorisationRequest().getEnvironment().getCard().getPlainCardData().getTrackData().add(createTrackData(1, gcrResponseCommand.getFirstTrack().trim()));
		}
		
		if(gcrResponseCommand.getSecondTrack() != null && !gcrResponseCommand.getSecondTrack().trim().equals("")){
			acceptorAuthorisationRequest.getData().getAuthorisationRequest().getEnvironment().getCard().getPlainCardData().getTrackData().add(createTrackData(2, gcrResponseCommand.getSecondTrack().trim()));
		}
		
		if(gcrResponseCommand.getThirdTrack() != null && !gcrResponseCommand.getThirdTrack().trim().equals("")){
			acceptorAuthorisationRequest.getData().getAuthorisationRequest().getEnvironment().getCard().getPlainCardData().getTrackData().add(createTrackData(3, gcrResponseCommand.getThirdTrack().trim()));
		}
		
		String pinBlk = null;
		String keySerialNumber = null;
		
		// The GOC result takes precedence: when it is present, GPN is ignored even if the PIN was
		// not online. In that case pinBlk and keySerialNumber stay null, which selects offline PIN
		// further down.
		if (gocResponseCommand != null) {
			if (gocResponseCommand.isPinOnline()) {// PIN online
				pinBlk = gocResponseCommand.getPinBlk();
				keySerialNumber = gocResponseCommand.getKeySerialNumber();
			}

		} else if (gpnResponseCommand != null) {
			pinBlk = gpnResponseCommand.getPinBlk();
			keySerialNumber = gpnResponseCommand.getKeySerialNumber();
		}

		// This element allows providing details related to a cardholder identification.
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getEnvironment().setCardholderIdentification(generateCardholderIdentificationData(pinBlk, keySerialNumber));

		
		// This element allows providing details related to the merchant environment.
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getEnvironment().setMerchant(new MerchantData());

		// Duplicado no SaleContext
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getEnvironment().getMerchant().setIdentification(new GenericIdentification());
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getEnvironment().getMerchant().getIdentification().setIdentification(saleAffiliationKey);
				
		// This element carries information about the point of interaction(POI) performing the transaction.
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getEnvironment().setPoi(new PoiData());
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getEnvironment().getPoi().setSystemName("Android=SDK_V2_BUILD_10");
		
		// This element allows providing details related to the physical environment of the transaction.
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().setTransaction(new TransactionData());
		// The capture flag is copied from the transaction. Cancellation always sends true.
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getTransaction().setTransactionCapture(stoneTransaction.isCapture());
		// A caller-supplied initiator key is used as is. Otherwise one is generated, and that
		// depends on setTotalOfTransactionsInBase having been called first.
		String initiatorKey;
		// gera a chave de identificação única da transação 
		if(stoneTransaction.getInitiatorTransactionKey() == null)
			initiatorKey = generateInitiatorTransactionKey();
		else
			initiatorKey = stoneTransaction.getInitiatorTransactionKey();
		
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getTransaction().setInitiatorTransactionIdentification(initiatorKey);
		
		TransactionTypeEnum transactionType;
		// The card's application type is used only when a GOC result exists; otherwise value 2 is
		// looked up. getAccountType throws for any type that is not a credit or debit variant.
		if(gocResponseCommand != null)
			transactionType = TransactionTypeEnum.getByValue(gcrResponseCommand.getAppType());
		else
			transactionType = TransactionTypeEnum.getByValue(2);
		
		//This element is always included
		// This element allows providing details on the monetary nature of a transaction.
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getTransaction().setTransactionDetails(new TransactionDetailsData());
		// This element carries information associated with a card account. The element is based on the CreditCard type that is part of the Card entity
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getTransaction().getTransactionDetails().setAccountType(getAccountType(transactionType));
		// informa o código numérico ISO 4217 da moeda.
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getTransaction().getTransactionDetails().setCurrency(986);
		
		// ICC data comes only from GOC and is sent as null otherwise.
		String iccRelatedData = null;
		if(gocResponseCommand != null)
			iccRelatedData = gocResponseCommand.getEmvData();
		// informa as informações do chip como blobcódigo hexadecimal ou base 64
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getTransaction().getTransactionDetails().setIccRelatedData(iccRelatedData);
		
		// informa o valor da transação
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getTransaction().getTransactionDetails().setTotalAmount(stoneTransaction.getAmount());

		//This element allows providing details related to a recurring payment.
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getTransaction().getTransactionDetails().setRecurringTransaction(new RecurringTransactionData());
		//This element identifies the type of instalment.
	    acceptorAuthorisationRequest.getData().getAuthorisationRequest().getTransaction().getTransactionDetails().getRecurringTransaction().setInstalmentType(getTypeOfInstallment(stoneTransaction.getInstalmentTransactionEnum()));
	    //This element identifies the total number o instalment to be repaid by the recipient.
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getTransaction().getTransactionDetails().getRecurringTransaction().setTotalNumberOfPayments(getNumberOfInstalments(stoneTransaction.getInstalmentTransactionEnum()));
				
		// This element allows providing details related to a transaction identification.
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getTransaction().setTransactionIdentification(new TransactionIdentificationData());
		// This produces the date, a literal "T", then the time, using the shared formats from
		// GlobalInformations. new Date() is called twice, so the two parts can differ if the
		// second boundary is crossed between the calls.
		String dateTime = GlobalInformations.FORMAT_DATE.format(new Date()) + "T" + GlobalInformations.FORMAT_HOUR.format(new Date());
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getTransaction().getTransactionIdentification().setTransactionDateTime(dateTime);
		// This is a random UUID with the dashes removed, giving 32 hex characters.
		acceptorAuthorisationRequest.getData().getAuthorisationRequest().getTransaction().getTransactionIdentification().setTransactionReference(UUID.randomUUID().toString().replace("-",""));
		
		// The card sequence number is set only on the GOC path. It is taken from the GCR result
		// and converted with String.valueOf.
		if(gocResponseCommand != null)
			acceptorAuthorisationRequest.getData().getAuthorisationRequest().getEnvironment().getCard().getPlainCardData().setCardSequenceNumber(String.valueOf(gcrResponseCommand.getPanSequenceNumber()));
		return acceptorAuthorisationRequest;
	}
	
	/**
	 * Mount the xml to cancellation request
	 * @param stoneCancellation Cancellation data
	 * @return The resulting AcceptorCancellationAdvice object
	 */
	public AcceptorCancellationAdvice createCancellationRequest(StoneCancellation stoneCancellation) {
		AcceptorCancellationAdvice acceptorCancellationAdvice = new AcceptorCancellationAdvice();
		
		acceptorCancellationAdvice.setData(new AcceptorCancellationAdviceData());
		
		// Header (od dados "acquirer" para "acceptor")
		acceptorCancellationAdvice.getData().setHeader(new Header());
		acceptorCancellationAdvice.getData().getHeader().setMessageFunction(MessageFunctionCodeEnum.CancellationRequest);
		// seta a versão do protocolo
		acceptorCancellationAdvice.getData().getHeader().setProtocolVersion("2.0");
		
		// aqui é criado um novo CancellationAdviceData para representar o no do cancelamento
		acceptorCancellationAdvice.getData().setAcceptorCancellationAdvice(new CancellationAdviceData());
		
		// This element allows providing details related to the transaction environment.
		acceptorCancellationAdvice.getData().getAcceptorCancellationAdvice().setEnvironment(new Enviroment());
		
		// This element allows providing details related to the merchant environment.
		acceptorCancellationAdvice.getData().getAcceptorCancellationAdvice().getEnvironment().setMerchant(new MerchantData());

		acceptorCancellationAdvice.getData().getAcceptorCancellationAdvice().getEnvironment().getMerchant().setIdentification(new GenericIdentification());
		acceptorCancellationAdvice.getData().getAcceptorCancellationAdvice().getEnvironment().getMerchant().getIdentification().setIdentification(stoneCancellation.getSaleAffiliationKey());
		
		// This element allows providing details related to the physical environment of the transaction.
		acceptorCancellationAdvice.getData().getAcceptorCancellationAdvice().setTransaction(new TransactionData());
		acceptorCancellationAdvice.getData().getAcceptorCancellationAdvice().getTransaction().setTransactionCapture(true);
				
		// This element allows providing details related to the original transaction.
		acceptorCancellationAdvice.getData().getAcceptorCancellationAdvice().getTransaction().setOriginalTransaction(new OriginalTransactionData());
		// The original transaction is identified only by the recipient id from the cancellation
		// data; no initiator key is generated here.
		acceptorCancellationAdvice.getData().getAcceptorCancellationAdvice().getTransaction().getOriginalTransaction().setRecipientTransactionIdentification(stoneCancellation.getRecipientTransactionIdentification());
		
		//This element is always included!
		// This element allows providing details on the monetary nature of a transaction.
		acceptorCancellationAdvice.getData().getAcceptorCancellationAdvice().getTransaction().setTransactionDetails(new TransactionDetailsData());
		// informa o código numérico ISO 4217 da moeda. (Real: 986)
		acceptorCancellationAdvice.getData().getAcceptorCancellationAdvice().getTransaction().getTransactionDetails().setCurrency(986);
		// informa o valor da transação
		acceptorCancellationAdvice.getData().getAcceptorCancellationAdvice().getTransaction().getTransactionDetails().setTotalAmount(stoneCancellation.getAmount());
		
		// This element allows providing details related to a transaction identification.
		acceptorCancellationAdvice.getData().getAcceptorCancellationAdvice().getTransaction().setTransactionIdentification(new TransactionIdentificationData());
		acceptorCancellationAdvice.getData().getAcceptorCancellationAdvice().getTransaction().getTransactionIdentification().setTransactionDateTime(stoneCancellation.getTransactionDateTime());
		// Cancellation always sends the fixed reference "0000" rather than a generated one.
		acceptorCancellationAdvice.getData().getAcceptorCancellationAdvice().getTransaction().getTransactionIdentification().setTransactionReference("0000");
		return acceptorCancellationAdvice;
	}
	
	/**
	 * Get the quantity of installments
	 * @param instalmentTransactionEnum
	 * @return Quantity
	 */
	private int getNumberOfInstalments(InstalmentTransactionEnum instalmentTransactionEnum) {
		// This mapping depends on the declaration order of InstalmentTransactionEnum. Ordinal 0
		// gives 0 payments. Ordinals 1 to 11 give 2 to 12 payments, for example ordinal 3 gives 4.
		// Ordinals 12 and up give ordinal minus 10, for example ordinal 12 gives 2. Reordering the
		// enum changes the amounts sent.
		if(instalmentTransactionEnum.ordinal() == 0)
			return 0;
		else if(instalmentTransactionEnum.ordinal() >= 1 && instalmentTransactionEnum.ordinal() <= 11)
			return instalmentTransactionEnum.ordinal() + 1;
		else
			return instalmentTransactionEnum.ordinal() - 10;
	}
	
	/**
	 * Gets the type of installment
	 * @param instalmentTransactionEnum
	 * @return Type of installments
	 */
	private InstalmentTypeEnum getTypeOfInstallment(InstalmentTransactionEnum instalmentTransactionEnum) {
		// This uses the same ordinal ranges as getNumberOfInstalments: 0 is None, 1 to 11 is
		// Merchant, 12 and up is Issuer. Both methods must stay in step.
		if(instalmentTransactionEnum.ordinal() == 0)
			return InstalmentTypeEnum.None;
		else if(instalmentTransactionEnum.ordinal() >= 1 && instalmentTransactionEnum.ordinal() <= 11)
			return InstalmentTypeEnum.Merchant;
		else
			return InstalmentTypeEnum.Issuer;
	}

	/**
	 * Gets the AccountTypeEnum object instance of the transactionType informed
	 * @param transactionType
	 * @return AccountTypeEnum
	 */
	private AccountTypeEnum getAccountType(TransactionTypeEnum transactionType) {
		// CREDIT and CREDIT_ONLY both map to credit card, and DEBIT and DEBIT_ONLY both map to
		// checking. Any other value throws, which aborts the whole request build.
		switch(transactionType) {
		case CREDIT_ONLY:
			return AccountTypeEnum.CreditCard;
		case CREDIT:
			return AccountTypeEnum.CreditCard;
		case DEBIT_ONLY:
			return AccountTypeEnum.Checking;
		case DEBIT:
			return AccountTypeEnum.Checking;
		default:
			throw new RuntimeException("Unknown AccountType: " + transactionType);
		}
	}
	
	/**
	 * Gets CardholderIdentificationData with the informed parameters 
	 * @param pin
	 * @param keySerialNumber
	 * @return CardholderIdentificationData object instance.
	 */
	private CardholderIdentificationData generateCardholderIdentificationData(String pin, String keySerialNumber) {
		CardholderIdentificationData cardholderIdentificationData = new CardholderIdentificationData();
		
		// This element allows providing details related to the cardholder authentication.
		cardholderIdentificationData.setAuthentication(new AuthenticationData());
		// Offline PIN is chosen only when both values are null. If only one is null, online PIN is
		// still sent, with the null value carried inside the block.
		if (keySerialNumber == null && pin == null) {
			cardholderIdentificationData.getAuthentication().setAuthenticationMethod(AuthenticationMethodCodeEnum.OfflinePIN);
		} else {
			cardholderIdentificationData.getAuthentication().setAuthenticationMethod(AuthenticationMethodCodeEnum.OnLinePIN);
			cardholderIdentificationData.getAuthentication().setCardholderOnLinePIN(new CardholderOnLinePINData());
			cardholderIdentificationData.getAuthentication().getCardholderOnLinePIN().setEncryptedPINBlock(createEncryptedPINBlockData(pin, keySerialNumber));
		}
		
		return cardholderIdentificationData;
	}
	
	/**
	 * Gets a EncryptedPINBlockData object instance with the informed parameters 
	 * @param pin
	 * @param keySerialNumber
	 * @return Retorna o objeto EncryptedPINBlockData preenchido conforme os parâmetros informado
	 */
	private EncryptedPINBlockData createEncryptedPINBlockData(String pin, String keySerialNumber) {
		EncryptedPINBlockData encryptedPINBlockData = new EncryptedPINBlockData();
		encryptedPINBlockData.setContentType(ContentTypeEnum.EncryptedData);
		
		// This element allows providing details related to the KEK and the PIN block encrypted using that KEK.
		encryptedPINBlockData.setEnvelopedData(new EnvelopedDataData());
		encryptedPINBlockData.getEnvelopedData().setEncryptedContent(new EncryptedContentData());
		// The PIN block string is placed as is into the encrypted content. No conversion is done
		// here.
		encryptedPINBlockData.getEnvelopedData().getEncryptedContent().setEncryptedData(pin);
		
		encryptedPINBlockData.getEnvelopedData().setRecipient(new RecipientData());
		
		// This element allows providing details related to a KEK.
		encryptedPINBlockData.getEnvelopedData().getRecipient().setKEK(new KekData());
		// The key serial number must be at least 20 characters long, or substring throws.
		// Characters 10 to 19 go into the encrypted key, and characters 0 to 9 go into the
		// derivation identification below.
		encryptedPINBlockData.getEnvelopedData().getRecipient().getKEK().setEncryptedKey(keySerialNumber == null ? null : keySerialNumber.substring(10, 20));
		encryptedPINBlockData.getEnvelopedData().getRecipient().getKEK().setKekIdentification(new KekIdentificationData());
		encryptedPINBlockData.getEnvelopedData().getRecipient().getKEK().getKekIdentification().setDerivationIdentification(keySerialNumber == null ? null : keySerialNumber.substring(0, 10));
		return encryptedPINBlockData;
	}
	
	/**
	 * Gets informations about the type of card as return by the CardData entity
	 * @param type
	 * @return PoiCardDataReadingCodeEnum associated with the informed type
	 */
	private PoiCardDataReadingCodeEnum getCardType(int type) {
		// Only card types 0, 3, 5 and 6 are accepted. Any other value throws, so an unrecognised
		// reader type stops the authorisation request from being built.
		switch (type) {
		case 0:
			return PoiCardDataReadingCodeEnum.MagneticStripe;
		case 3:
			return PoiCardDataReadingCodeEnum.ICC;
		case 5:
			return PoiCardDataReadingCodeEnum.ProximityReader;
		case 6:
			return PoiCardDataReadingCodeEnum.EMVProximityReader;
		default:
			throw new RuntimeException("CardType desconhecido: "+ type);
		}
	}
	
	/**
	 * This method returns the TrackData element by filling in the number and value parameters
	 * @param number
	 * @param value
	 * @return TrackData do objeto preenchido conforme os parâmetros informados
	 */
	private TrackData createTrackData(int number, String value) {
		TrackData trackData = new TrackData();
		trackData.setTrackNumber(number);
		trackData.setTrackValue(value);
		return trackData;
	}
	
	/**
	 * Sets equal to mount the initiatorTransactionIdentifier.
	 * @param totalOfTransactionsInBase Registeres number in data base
	 */
	public void setTotalOfTransactionsInBase(long totalOfTransactionsInBase){
		// This count becomes a zero-padded field of the generated initiator key. It keeps its
		// value across requests until it is set again.
		this.totalOfTransactionsInBase = totalOfTransactionsInBase;
	}
	
	/**
	 * Generates a transaction initiator key
	 * @return String with the initiator key
	 */
	private String generateInitiatorTransactionKey(){
		StringBuffer initiatorTransactionKey = new StringBuffer();
		TelephonyManager telephonyManager = (TelephonyManager) this.getContext().getSystemService(Context.TELEPHONY_SERVICE);
	    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
	    Calendar calendar = Calendar.getInstance();
		Random rand = new Random();
		// nextInt(9999) returns 0 to 9998, which is later padded to four digits, for example 7
		// becomes "0007".
		int randomSuffix = rand.nextInt(9999);
		try{
			// Only digits and dots from the first pinpad's name are kept, followed by "-". A name
			// with no digits leaves just "-".
			initiatorTransactionKey.append(GlobalInformations.getPinpadFromListAt(0).getName().replaceAll("[^\\d.]", "") + "-");
			// The "yyyy" format gives four characters, and index 3 keeps only the last digit of
			// the year.
			initiatorTransactionKey.append(yearFormat.format(new Date()).substring(3, 4));
			// The day of the year is padded to three digits, for example day 45 becomes "045".
			initiatorTransactionKey.append(String.format("%03d", calendar.get(Calendar.DAY_OF_YEAR)));
			// The count is padded to at least four digits. Values above 9999 are not cut, so the
			// key gets longer.
			initiatorTransactionKey.append(String.format("%04d", totalOfTransactionsInBase));
			// Only the last three characters of the device id are used. An id shorter than three
			// characters, or a null one, throws and ends up in the catch below.
			initiatorTransactionKey.append(telephonyManager.getDeviceId().substring(telephonyManager.getDeviceId().length() - 3, telephonyManager.getDeviceId().length()));
			initiatorTransactionKey.append(String.format("%04d", randomSuffix));
		}catch(Exception e){
			e.printStackTrace();
			Logger.saveStackTrace(this.getContext(), e);
		}
		return initiatorTransactionKey.toString();
	}
}
